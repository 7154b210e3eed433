/*
 * Test screen for driving the SDK by hand: after the parent's onCreate runs, it loads a layout and
 * wires five buttons. The resume button calls FGLReceiver.onResume in-process, while the other
 * four send "com.sysafen.INVOKE" broadcasts that reach whichever receiver is registered for that
 * action.
 */
package com.sysafen.sdk;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * Test activity whose buttons drive the FGL SDK by hand, either through the receiver's resume hook
 * or by broadcasting "com.sysafen.INVOKE" intents with a "command" extra.
 */
public class LaunchOverrideActivity extends FGLInjectionTemplate {

	private Button mResumeButton;
	private Button mShowButton;
	private Button mInit;
	private Button mOptIn;
	private Button mSettings;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout comes from another package's R, while the button ids below come from this
		// package's R; if an id is missing from that layout, findViewById returns null and the
		// setOnClickListener call throws.
		setContentView(com.differencegames.ljthecarnivalgp.R.layout.main);
		
		mResumeButton = findViewById(R.id.resume_button);
		mResumeButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
		        fakeResume();
			}
		});
		
		mShowButton = findViewById(R.id.show_button);
		mShowButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
		        sendBroadcast(new Intent("com.sysafen.INVOKE").putExtra("command", "showAd"));
			}
		});
		
		mInit = findViewById(R.id.init_button);
		mInit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
		        // The "function" value must match a string CommandQuickLaunchHandler compares, or
		        // it logs "Unknown function".
		        sendBroadcast(new Intent("com.sysafen.INVOKE").putExtra("command", "quickLaunch").putExtra("function", "init"));
			}
		});
		
		mOptIn = findViewById(R.id.optin_button);
		mOptIn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
		        sendBroadcast(new Intent("com.sysafen.INVOKE").putExtra("command", "quickLaunch").putExtra("function", "optin"));
			}
		});
		
		mSettings = findViewById(R.id.settings_button);
		mSettings.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
		        sendBroadcast(new Intent("com.sysafen.INVOKE").putExtra("command", "quickLaunch").putExtra("function", "settings"));
			}
		});	
	}

	
	protected void fakeResume(){
		FGLReceiver.onResume(this);
	}

}
