/*
 * Runs the main screen, which pings the router, wakes the PC and opens SSH or Telnet sessions
 * through the ConnectController held by App. onCreate binds every button to onClick and builds a
 * Handler that turns controller messages into lamp, progress bar, button state and toast changes.
 * It also counts launches in preferences and gives the controller this instance's handler. Each
 * onResume reloads connection settings from shared preferences and pushes them to the controller.
 * It drops the session when the settings changed, then starts a ping. onClick reads the fields
 * that onResume filled, so it depends on onResume having run first.
 */
package ru.jaldanix.pcwakeup;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import ru.jaldanix.pcwakeup.core.ConnectController;
import ru.jaldanix.pcwakeup.core.Consts;
import ru.jaldanix.pcwakeup.core.Utils;

public class MainActivity extends Activity implements View.OnClickListener{

	Context context;
	/**
	 * Router host from preference routerHost, default empty; onClick checks it for "" before any
	 * network action.
	 */
	String myRouterURL;
	String routerUser;
	String routerPass;
	/**
	 * One of "ssh", "telnet" or "wol" from preference connectTypes, default "wol"; it is null
	 * until the first onResume, and the button helpers call equals on it.
	 */
	String connType;
	View pingRouterText;
	ConnectController connectController;
	SharedPreferences sp;
    ProgressBar progress;
    /**
     * Localized prefix for the toast shown when an SSH session is already open.
     */
    String s_already;
    /**
     * Number of times this activity has been created, kept in preferences under openCount.
     */
    int openCount;
    ImageButton pingRouterBut;
    Button openRouterWeb;
    Button ConnectBut;
	Handler handler;
	ImageButton powerOnPCBut;
	ImageButton optBut;
	ImageButton helpBut;
	ImageButton shareBut;
	ImageButton rateBut;
	Button buttonPro;
	Tracker track;
	App app;

    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        app = (App) getApplication();
    	super.onCreate(savedInstanceState);
        track = app.getTracker(App.TrackerName.GLOBAL_TRACKER);
    	setContentView(R.layout.main);
        pingRouterBut=(ImageButton)findViewById(R.id.Button01);
        pingRouterText=findViewById(R.id.onOff);
        openRouterWeb=(Button)findViewById(R.id.button2);
        powerOnPCBut=(ImageButton)findViewById(R.id.powerOnPC);
        optBut=(ImageButton)findViewById(R.id.buttonOpt);
        helpBut=(ImageButton)findViewById(R.id.buttonHelp);
        shareBut=(ImageButton)findViewById(R.id.buttonShare);
        ConnectBut=(Button)findViewById(R.id.button3);
        rateBut=(ImageButton)findViewById(R.id.rateBut);
        buttonPro=(Button)findViewById(R.id.buttonPro);
        progress=(ProgressBar)findViewById(R.id.progressBar1);
        
        
        // Kept for the rate and pro intents and for proDialog's builder, which run inside
        // listeners where this would name the listener.
        context=this;
        pingRouterBut.setOnClickListener(this);
        openRouterWeb.setOnClickListener(this);
        ConnectBut.setOnClickListener(this);
        powerOnPCBut.setOnClickListener(this);
        rateBut.setOnClickListener(this);
        optBut.setOnClickListener(this);
        helpBut.setOnClickListener(this);
        shareBut.setOnClickListener(this);
        buttonPro.setOnClickListener(this);
        
        s_already = getString(R.string.already);
        sp = PreferenceManager.getDefaultSharedPreferences(this);
        // Final copy so the anonymous Handler can reach resources and the button helpers of this
        // instance.
        final MainActivity activity = this;
        
        // Receives status updates from the ConnectController background tasks
        handler = new Handler() {
	  	      @Override
	  	      public void handleMessage(Message msg) {
	    	      // Every message hides the progress bar first. WAKEUP_START and PROCESS_START show
	    	      // it again. PING_ERROR and PING_OK switch the lamp off or on.
	    	      progress.setVisibility(View.INVISIBLE);	    	      
	    	      if (msg.what == Consts.MESSAGE_PING_OK){                               
	    	    	  progress.setVisibility(View.INVISIBLE);
	    	    	  pingRouterText.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.lamp_on));
	    	      }	                         
	    	      else if (msg.what == Consts.MESSAGE_PING_ERROR){                         
	    	    	  progress.setVisibility(View.INVISIBLE);                         
	    	    	  pingRouterText.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.lamp_off));
	    	      }
	    	      else if(msg.what == Consts.MESSAGE_CONNECTION_SUCCESS) {
	    	    	  // Enabling the power button matters because onClick ignores powerOnPC clicks
	    	    	  // while it is disabled.
	    	    	  setPowerOnPCButEnabled();
	    	    	  setConnectionButActive();
	  		    	  String message = activity.getString(R.string.connect_ok) + " SSH";
	  		    	  Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
	    	      }	    	      
	    	      else if(msg.what == Consts.MESSAGE_CONNECTION_ERROR){
	    	        	  // CONNECTION_ERROR, TELNET_CONNECTED and TELNET_ERROR need a non-null
	    	        	  // msg.obj, because toString is called on it.
	    	        	  String textMsg = msg.obj.toString();
	    	        	  
	    	        	  // "Auth fail" must match exactly, while the host case matches a
	    	        	  // substring. For example "Unable to resolve host x" becomes the
	    	        	  // host_noresolve text, and any other text gets a fixed connection-error
	    	        	  // prefix.
	    	        	  if (textMsg.equals("Auth fail")) textMsg = activity.getString(R.string.auth_fail);
	    	        	  else if(textMsg.contains("Unable to resolve host"))textMsg = activity.getString(R.string.host_noresolve);
	    	        	  else textMsg = "Ошибка подключения. "+textMsg; 
	    	        
	    	  		   Toast.makeText(activity, textMsg, Toast.LENGTH_LONG).show();
	    	      }
	    	      else if(msg.what == Consts.MESSAGE_TELNET_CONNECTED || msg.what == Consts.MESSAGE_TELNET_ERROR) {	    	    	  
	    	    	  setPowerOnPCButEnabled();
	    	    	  setConnectionButActive();
	    	    	  String textMsg = msg.obj.toString();
	    	    	  // Both Telnet outcomes enable the buttons; only the toast prefix differs,
	    	    	  // connect_ok plus " Telnet" and a newline on success, connect_errors on
	    	    	  // failure.
	    	    	  if (msg.what == Consts.MESSAGE_TELNET_CONNECTED) textMsg = activity.getString(R.string.connect_ok) + " Telnet\n" + textMsg;
	    	    	  else textMsg = activity.getString(R.string.connect_errors) + textMsg;
  		    	      
  		    	      Toast.makeText(activity, textMsg, Toast.LENGTH_LONG).show();
	    	      } 		    
	  		  else if(msg.what == Consts.MESSAGE_WAKEUP_START)            progress.setVisibility(View.VISIBLE); 	    	      
	  		  else if(msg.what == Consts.MESSAGE_WAKEUP_SUCCESS)
	  		  {
	  			progress.setVisibility(View.INVISIBLE);
	  			Toast.makeText(activity, activity.getString(R.string.magic_packet_send), Toast.LENGTH_LONG).show();
	  		  }
	  		  else if(msg.what == Consts.MESSAGE_MAC_FAIL) Toast.makeText(context, R.string.mac_fail, Toast.LENGTH_LONG).show();
	  		  else if(msg.what == Consts.MESSAGE_PROCESS_START) progress.setVisibility(View.VISIBLE);	    	      
	  		  else if(msg.what == Consts.MESSAGE_PROCESS_SUCCESS) progress.setVisibility(View.INVISIBLE);
	  	      }
	  	    };
	  	    
        // Increments on every creation, recreations included. First launch: 0 becomes 1 and no
        // dialog shows; the next creation makes it 2 and proDialog shows. apply saves in the
        // background.
        openCount = sp.getInt("openCount", 0);
        openCount++;
        sp.edit().putInt("openCount", openCount).apply();
        if(openCount > 1) proDialog();
        
        // The first creation builds the controller held by App. A later one, as after a rotation,
        // reuses it, so that its first resume drops the open session. The handler given to it is
        // bound to this activity instance.
        if (app.getConnectController() == null) app.setConnectController(new ConnectController());
        
        connectController = app.getConnectController();
        // Replaces the controller's handler so that messages reach this instance, not an earlier
        // one.
        connectController.setMessageHandler(handler);        
    }    
    /**
     * The enabled flag is the gate onClick checks before waking the PC; the image shows the state.
     */
    void setPowerOnPCButEnabled()
    {
	  		powerOnPCBut.setEnabled(true);
			powerOnPCBut.setImageResource(R.drawable.button_oval);	    	    	  
    }
    void setPowerOnPCButDisabled()
    {
	  		powerOnPCBut.setEnabled(false);
			powerOnPCBut.setImageResource(R.drawable.but200_disable);	    	    	  
    }
    /**
     * Shows the connect button with highlight colour and pressed background. The label is ssh_to
     * for "ssh" and telnet_to for any other type.
     */
    void setConnectionButActive()
    {
  		   ConnectBut.setVisibility(View.VISIBLE);
  		   ConnectBut.setText(connType.equals("ssh") ? R.string.ssh_to : R.string.telnet_to);
		   ConnectBut.setTextColor(this.getResources().getColor(R.color.lemon));
		   ConnectBut.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.but_ssh_press));

    }
    /**
     * Restores the default colour list and background but leaves visibility alone; updateButtons
     * sets that.
     */
    void setConnectionButNormal()
    {
  		   ConnectBut.setTextColor(this.getResources().getColorStateList(R.color.but_ssh_color));
  		   ConnectBut.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.but_ssh));
		   ConnectBut.setText(connType.equals("ssh") ? R.string.ssh_to : R.string.telnet_to);
    }
    /**
     * In wol mode no session is needed, so power stays enabled and the connect button is hidden.
     * Example: connType "telnet" with no open session disables power, shows the connect button
     * normal and keeps it visible.
     */
    void updateButtons()
    {
	    	  if (connectController.isConnectedSSH() || connectController.isConnectedTelnet() || connType.equals("wol"))
	    	  {
	    		  setPowerOnPCButEnabled();
	    		  setConnectionButActive();
	    	  }
	    	  else 
	    	  {
	    		  setPowerOnPCButDisabled();
	    		  setConnectionButNormal();
	    	  }
  	      
        if(connType.equals("wol")) ConnectBut.setVisibility(View.INVISIBLE);
        else ConnectBut.setVisibility(View.VISIBLE);
        
    }	
    @Override    
    public boolean onCreateOptionsMenu(Menu menu) {
    	// Item id 1 carries its own intent, so selecting it opens OptionsActivity without an
    	// onOptionsItemSelected handler.
    	menu.add(0, 1, 0, R.string.settings).setIntent(new Intent(this, OptionsActivity.class));
		return super.onCreateOptionsMenu(menu);
    }    
    
    /**
     * MD5 of the four settings joined without separators, used only to detect a change between two
     * loads.
     */
    String generateConnectOptionsDigest()
    {
    	return Utils.MD5(myRouterURL + routerUser + routerPass + connType);
    }
    
	private void getSelectedOptions() {
	      // Taken from the old field values before they are reloaded. On the first resume the
	      // fields are still null and concatenate as "null", so the input differs from the loaded
	      // settings and disconnect runs.
	      String preDigest = generateConnectOptionsDigest();
		   myRouterURL = sp.getString("routerHost", "");
		   routerUser = sp.getString("routerUser", "");
		   routerPass = sp.getString("routerPass", "");
		   connType = sp.getString("connectTypes", "wol");
		   // Pushed on every resume, as the user may have edited them in OptionsActivity.
		   connectController.setMyRouterURL(myRouterURL);
		   connectController.setRouterUser(routerUser);
		   connectController.setRouterPass(routerPass);
		   connectController.setConnectionType(connType);
	       String afterDigest = generateConnectOptionsDigest();
	       // Connection settings changed: drop the current connection
	       if(!preDigest.equals(afterDigest)) disconnect();
	       
	       
	       // Runs on every resume; the result arrives as PING_OK or PING_ERROR and sets the lamp.
	       connectController.executePingTask();
	}
	void disconnect()
	{
		// A toast shows only when stopConnect reports DISCONNECTED, but the buttons are refreshed
		// in every case to match the controller and connType.
		if(connectController.stopConnect().equals(ConnectController.EDisconnectStatus.DISCONNECTED)) Toast.makeText(this, "Соединение сброшено", Toast.LENGTH_LONG).show();
		updateButtons();
	}
	
    @Override
    protected void onResume() {
    	super.onResume();
        track.setScreenName("MainActivity");
        track.send(new HitBuilders.AppViewBuilder().build());
    	// Must follow super.onResume and runs on each return to this screen, as when coming back
    	// from settings.
    	getSelectedOptions();    	
    }
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.Button01:
	        // After onResume myRouterURL is never null, as its default is "", so an empty check is
	        // enough.
	        if (myRouterURL.equals(""))
	        {
		        track.send(new HitBuilders.EventBuilder().setCategory("BUTS").setAction("CLICK").setLabel("PING_NOURL").build());

	    		Toast.makeText(this, R.string.host_fail, Toast.LENGTH_LONG).show();
	        }
	        else
	        {
		        track.send(new HitBuilders.EventBuilder().setCategory("BUTS").setAction("CLICK").setLabel("PING").build());

		    	connectController.executePingTask();
	        }
			break;
		case R.id.button2:
			if(myRouterURL.equals(""))
			{
		        track.send(new HitBuilders.EventBuilder().setCategory("BUTS").setAction("CLICK").setLabel("WEB_NOURL").build());
        		Toast.makeText(this, R.string.host_fail, Toast.LENGTH_LONG).show();
        	}
			else 
			{
		        track.send(new HitBuilders.EventBuilder().setCategory("BUTS").setAction("CLICK").setLabel("WEB").build());
		        startActivity( new Intent(Intent.ACTION_VIEW, Uri.parse("http://" + myRouterURL)));
			}
			break;
		case R.id.powerOnPC:
        	// The POWER event is sent even when the button is disabled and nothing else happens.
        	track.send(new HitBuilders.EventBuilder().setCategory("BUTS").setAction("CLICK").setLabel("POWER").build());
        	if(powerOnPCBut.isEnabled())
        	{
	        	if(myRouterURL.equals(""))
	        	{
			        track.send(new HitBuilders.EventBuilder().setCategory("BUTS").setAction("CLICK").setLabel("CONNECT_NOURL").build());
	        		Toast.makeText(this, R.string.host_fail, Toast.LENGTH_LONG).show();
	        	}
	        	else
	        	{
	        		// The MAC is read at click time, not on resume, and may be empty.
	        		String mac = sp.getString("MAC", "");
					connectController.wakeUp(mac, "");
	        	}
        	}

			break;
		case R.id.button3:
	        if (myRouterURL.equals(""))
	        {
		        track.send(new HitBuilders.EventBuilder().setCategory("BUTS").setAction("CLICK").setLabel("CONNECT_NOURL").build());
	    		Toast.makeText(this, R.string.host_fail, Toast.LENGTH_LONG).show();
	        }
	        else if (this.routerUser.equals(""))
	        {
		        track.send(new HitBuilders.EventBuilder().setCategory("BUTS").setAction("CLICK").setLabel("CONNECT_NOUSER").build());
		        Toast.makeText(this, R.string.login_fail, Toast.LENGTH_LONG).show();	
	        }
	        else
	        {
		        track.send(new HitBuilders.EventBuilder().setCategory("BUTS").setAction("CLICK").setLabel("CONNECT").build());
			    // SSH reuses an open session and only starts a task when none is open. Telnet
			    // always drops the current connection first. For "wol" neither branch runs.
			    if(connType.equals("ssh"))
			    {
			        track.send(new HitBuilders.EventBuilder().setCategory("BUTS").setAction("CLICK").setLabel("CONNECT_SSH_TRYING").build());

			        if(!connectController.isConnectedSSH()) 
			        {
			        	connectController.executeSSHTask();
			        }
			        else Toast.makeText(this, s_already + " SSH", Toast.LENGTH_LONG).show();
			    }
			    else if (connType.equals("telnet")) 
			    {
			        track.send(new HitBuilders.EventBuilder().setCategory("BUTS").setAction("CLICK").setLabel("CONNECT_TELNET_TRYING").build());

			    	disconnect();
	        		connectController.executeTelnetTask();
			    }
	        
	        }
			break;			
		case R.id.buttonOpt:
	        track.send(new HitBuilders.EventBuilder().setCategory("BUTS").setAction("CLICK").setLabel("OPTIONS").build());
			startActivity(new Intent(this, OptionsActivity.class));
			break;
		case R.id.buttonHelp:
	        track.send(new HitBuilders.EventBuilder().setCategory("BUTS").setAction("CLICK").setLabel("HELP").build());
	        startActivity(new Intent(this, HelpActivity.class));
			break;			
		case R.id.buttonShare:
	        track.send(new HitBuilders.EventBuilder().setCategory("BUTS").setAction("CLICK").setLabel("SHARE").build());
	        Intent i = new Intent();
            i.setAction(Intent.ACTION_SEND);
            i.setType("text/plain");
            i.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text));
            startActivity(Intent.createChooser(i, getString(R.string.share_title)));
			break;
		case R.id.rateBut:
	        track.send(new HitBuilders.EventBuilder().setCategory("BUTS").setAction("CLICK").setLabel("RATE").build());

	        // Opens this app's store page through the market scheme.
	        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
	        Intent rateIntent = new Intent(Intent.ACTION_VIEW, uri);
	        context.startActivity(rateIntent);
			break;
			
		case R.id.buttonPro:
	        track.send(new HitBuilders.EventBuilder().setCategory("BUTS").setAction("CLICK").setLabel("PRO_VERSION").build());

			// The target is this app's package name with "pro" appended. For example,
			// "ru.jaldanix.pcwakeup" becomes "ru.jaldanix.pcwakeuppro".
			Uri uriPro = Uri.parse("market://details?id=" + context.getPackageName()+"pro");
	        Intent proIntent = new Intent(Intent.ACTION_VIEW, uriPro);
	        context.startActivity(proIntent);
			
			break;
		}
		
	}
	/**
	 * Nothing is released on pause; the controller and its handler stay attached.
	 */
	@Override
	protected void onPause() {
		super.onPause();

	}

    /**
     * Not cancelable, so the user must pick a button. Yes logs an event and opens the pro store
     * page, and No only closes the dialog.
     */
    private void proDialog()
    {
    	AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.pro_dialog_title)
        .setMessage(R.string.pro_dialog_text)
        .setPositiveButton(R.string.pro_dialog_yes, new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int id) {
			track.send(new HitBuilders.EventBuilder().setCategory("BUTS").setAction("CLICK").setLabel("PRO_VERSION_DIALOG").build());
        	  Uri uri = Uri.parse("market://details?id=" + context.getPackageName()+"pro");
        	  Intent sendIntent = new Intent(Intent.ACTION_VIEW, uri);
        	  context.startActivity(sendIntent);
  	      }
       })
        .setNegativeButton(R.string.pro_dialog_no, new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int id) {
            dialog.cancel();
          }
        })
        .setCancelable(false);
      
        
        builder.create().show();
    }

}
