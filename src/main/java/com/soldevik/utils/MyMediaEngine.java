/*
 * Holds shared media playback state as public static fields: widgets, an AudioManager, a
 * MediaPlayer, a file descriptor, a repeat flag and an int state. Each is null, false or zero
 * until other code assigns it.
 */
package com.soldevik.utils;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.FileDescriptor;

public class MyMediaEngine {
	
	
	public static Button repeat = null;
	public static Button play = null;
	public static Button stop = null;
	
	public static SeekBar seek = null;
	
	public static ImageView left = null;
	public static ImageView right = null;
	
	public static TextView text = null;
	public static TextView text_status = null;
	
	public static AudioManager audiomanager = null;
	
	public static MediaPlayer mymedia = null;
	
	public static FileDescriptor sfd = null;
	
	public static boolean repeatPlayer = false;
	
	public static int state = 0;
	  
}
