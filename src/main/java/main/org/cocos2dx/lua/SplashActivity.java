/*
 * Shows a full-screen splash for one second and then opens GameBase. onCreate makes the window
 * full screen before super.onCreate. It then posts a delayed task on handler that starts GameBase,
 * finishes the splash and applies a fade. onDestroy clears that handler, so a splash closed early
 * launches nothing.
 */
package main.org.cocos2dx.lua;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

// 开屏页不使用ActionBar
public class SplashActivity extends Activity {
    /** Runs the task that opens GameBase; a splash that is destroyed first removes it. */
    private final Handler handler = new Handler();

    private void setFullScreen() {       
        // requestWindowFeature must run before any content view is added, or it throws
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // 隐藏掉虚拟按键
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        //进入全屏模式，隐藏虚拟按键
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE;
        // This second call replaces the flags set just above with the full immersive set.
        getWindow().getDecorView().setSystemUiVisibility(uiOptions);
    }
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    // 隐藏虚拟按键，并且全屏                     
        setFullScreen();
		super.onCreate(savedInstanceState);
		
		handler.postDelayed(new Runnable(){
			  
            @Override
            public void run() {             
                Intent intent = new Intent(SplashActivity.this, GameBase.class);
                // From Lollipop on, the theme is set and GameBase is started before the splash
                // finishes. Older versions finish first.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                	setTheme(android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);
                	startActivity(intent);
                	finish();
                }
                else
                {
                	finish();
                	startActivity(intent);  
                }                             
                
				// This must follow startActivity and finish to replace the default transition with
				// a fade.
				overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out); 
            }     
			},1000);  

	}

	@Override
	protected void onDestroy() {
		// A null token removes every pending task and message, so the delayed launch cannot fire
		// once the splash is gone.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

}
