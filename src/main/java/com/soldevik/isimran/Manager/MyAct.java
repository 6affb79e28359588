/*
 * An Activity subclass that declares no members and adds no behaviour.
 */
package com.soldevik.isimran.Manager;

import android.app.Activity;

public class MyAct extends Activity{
}
