/*
 * Connects the Pollfish survey SDK to the game's RewardNetwork contract and serves one survey pool
 * through three channels: Success, Helper and Neutral. onCreate reads the API key from manifest
 * metadata. The first onResume with a key initializes Pollfish, registers this object for every
 * callback, and hides the panel. Each load call stores its texts, opens an impression tracker, and
 * either answers the listener at once or sets a pending flag that the first availability callback
 * resolves. Each show call asks the user through a dialog, records the channel in m_showingAs, and
 * calls PollFish.show(), and the completion and close callbacks use that channel to route grant
 * and dismissal events. State shared with those callbacks is read and written under
 * FGLReceiver.mSync.
 */
package com.sysafen.sdk.showRewarded;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.sysafen.adsorb.tracking.ImpressionTracker;
import com.sysafen.sdk.AdsorbEvent;
import com.sysafen.sdk.AdsorbUtils;
import com.sysafen.sdk.FGLReceiver;
import com.sysafen.sdk.purchase.PurchaseManager;
import com.pollfish.constants.Position;
import com.pollfish.interfaces.PollfishClosedListener;
import com.pollfish.interfaces.PollfishOpenedListener;
import com.pollfish.interfaces.PollfishSurveyCompletedListener;
import com.pollfish.interfaces.PollfishSurveyNotAvailableListener;
import com.pollfish.interfaces.PollfishSurveyReceivedListener;
import com.pollfish.interfaces.PollfishUserNotEligibleListener;
import com.pollfish.main.PollFish;

/**
 * Implements the game-facing contract and all six Pollfish listener interfaces, so one instance
 * can be handed to PollFish.customInit for every listener slot.
 */
public class PollfishRewardNetwork
        implements
            RewardNetwork,
            PollfishClosedListener, PollfishOpenedListener, PollfishSurveyCompletedListener, PollfishSurveyNotAvailableListener, PollfishSurveyReceivedListener, PollfishUserNotEligibleListener {

	private static String CLASS_TAG = "FGLSDK::PollfishRewardNetwork";

	/**
	 * Per-channel tag strings returned by tags() and replaced by setTags(); all three start with
	 * the same value.
	 */
	private String m_successTags = "highvalue";
	private String m_helperTags  = "highvalue";
	private String m_neutralTags = "highvalue";
	
/////////////////////////////////////////////////////////////////////////
//ChannelParameters
	private String m_apiKey;
//End ChannelParameters
/////////////////////////////////////////////////////////////////////////

	private Activity m_activity;
    /**
     * Receives every ready, unavailable, failed, granted and dismissed event; each call site
     * checks for null, so events raised before setListener are dropped.
     */
    private RewardNetworkListener m_listener;
    
    /**
     * Set when loadSuccessAd runs before Pollfish has reported availability; the first
     * availability callback answers the listener and clears it.
     */
    private boolean m_successSurveyLoadPending;
    private String  m_strSuccessAchievement;
    private String  m_strSuccessReward;
    /**
     * True when the game draws its own GUI for this channel; providesGUI returns its negation and
     * show passes it to the rewarded dialog.
     */
    private boolean m_successVideoUsesGameGUI;
    /**
     * Remembered so the "Are you sure?" plea can replay showSuccessAd with the same tag.
     */
    private String  m_successTag;
    private String  m_helperTag;
    
    private boolean m_helperSurveyLoadPending;
    private String  m_strHelperCaption;
    private String  m_strHelperEnticeText;
    private String  m_strHelperReward;
    private String  m_strHelperButtonLabel;
    private boolean m_helperVideoUsesGameGUI;
    private String  m_neutralTag;
    
    private boolean m_neutralSurveyLoadPending;
    private String  m_strNeutralCaption;
    private String  m_strNeutralBody;
    private boolean m_neutralVideoUsesGameGUI;
    /**
     * Set on the first completion after a show, so one survey grants at most one reward; the show
     * runnables clear it again.
     */
    private boolean m_rewardReported;
    /**
     * Set on the first close after a show, so dismissal is reported once per showing; cleared by
     * the show runnables.
     */
    private boolean m_resultReported;
    /**
     * Once true, onPollfishClosed skips the plea dialog; only the constructor sets it false, so
     * the plea appears at most once per instance.
     */
    private boolean m_pleaDone;    
    /**
     * Set by the plea's "Complete the survey!" button and consumed, read then cleared, by the next
     * show call to force the game-GUI argument of the dialog.
     */
    private boolean m_bypassGUIForPlea;
    /**
     * Channel of the latest accepted show; while null, the completion and close callbacks fall
     * into their Success branch.
     */
    private  RewardNetwork.ChannelType m_showingAs;

    /**
     * Last availability that Pollfish reported; show methods check only this flag before offering
     * a survey.
     */
    private boolean m_surveyAvailable;
    /**
     * Becomes true after the first received or not-available callback, or in onCreate when no key
     * is found; until then load calls wait as pending.
     */
    private boolean m_surveyAvailabilityKnown;
    /**
     * Read by onResume to decide whether to hide the Pollfish panel after initialization.
     */
    private boolean m_showingSurvey;
    /**
     * Ensures PollFish.customInit runs once, on the first resume after a key was found.
     */
    private boolean m_initialized;

    /**
     * Static, so every instance shares them; each load call replaces its channel's tracker, and
     * later show, grant, dismissal and failure events are logged against the newest one.
     */
    private static ImpressionTracker successImpressionTracker = null;
    private static ImpressionTracker helperImpressionTracker = null;
    private static ImpressionTracker neutralImpressionTracker = null;

	@Override
	public String name() {
		return "pollfish";
	}
	
	@Override
	public String type(ChannelType channel) {
		return "survey";
	}
	
    /**
     * Returns true when the channel's game-GUI flag is false. Any channel other than Neutral or
     * Helper, null included, uses the Success flag. Example: loadHelperAd with useGameGUI false
     * makes providesGUI(Helper) return true.
     */
    @Override
    public boolean providesGUI(ChannelType channel) {
    	
    	boolean provided = false;
    	
        if (channel == ChannelType.Neutral) {
            if (m_neutralVideoUsesGameGUI == false) {
            	provided = true;
            }
        }
        else if (channel == ChannelType.Helper) {
            if (m_helperVideoUsesGameGUI == false) {
            	provided = true;
            }
        }
        else {
            if (m_successVideoUsesGameGUI == false) {
            	provided = true;
            }
        }
    	
        return provided;
	}    
	
	/**
	 * A null or unrecognised channel gets an empty string.
	 */
	@Override
	public String tags(ChannelType channel) {
		return (channel == ChannelType.Success)
								? m_successTags
								: (channel == ChannelType.Helper)
									? m_helperTags
									: (channel == ChannelType.Neutral)
										? m_neutralTags
										: "";
	}

	/**
	 * Channels other than the three known ones are ignored and no stored tag changes.
	 */
	@Override
	public void setTags(ChannelType channel, String tags) {
		if (channel == ChannelType.Success) {
			m_successTags = tags;
		}
		else if (channel == ChannelType.Helper) {
			m_helperTags = tags;
		}
		else if (channel == ChannelType.Neutral) {
			m_neutralTags = tags;
		}
	}
	
	/**
	 * Leaves every flag cleared and the key null; nothing talks to Pollfish until onCreate and
	 * onResume run.
	 */
	public PollfishRewardNetwork() {

		m_apiKey = null;

		m_activity = null;
	    m_listener = null;
	    
	    m_successSurveyLoadPending	 = false;
	    m_strSuccessAchievement		 = null;
	    m_strSuccessReward			 = null;
	    m_successVideoUsesGameGUI	 = false;		
	    
	    m_helperSurveyLoadPending	 = false;
	    m_strHelperCaption			 = null;
	    m_strHelperEnticeText		 = null;
	    m_strHelperReward			 = null;
	    m_strHelperButtonLabel		 = null;
	    m_helperVideoUsesGameGUI	 = false;		
	    
	    m_neutralSurveyLoadPending	 = false;
	    m_strNeutralCaption			 = null;
	    m_strNeutralBody			 = null;
	    m_neutralVideoUsesGameGUI	 = false;	
	    m_rewardReported			 = false;
	    m_resultReported			 = false;
	    m_pleaDone					 = false;    
	    m_bypassGUIForPlea			 = false;

	    
	    m_surveyAvailable 			 = false;
	    m_surveyAvailabilityKnown	 = false;
	    m_showingSurvey  		     = false;
	    m_initialized	 		     = false;
	}
	
	/**
	 * Only reads configuration and keeps the activity; Pollfish itself is initialized later in
	 * onResume.
	 */
	@Override
	public void onCreate(Activity activity) {
		Log.d(CLASS_TAG, "onCreate");
		
		m_activity = activity;
		
		//Fetch the Pollfish API key from the manifest meta data
		String api_key = null;
		// Any failure, such as a package lookup error or a missing metadata bundle making
		// getString throw, is swallowed and leaves api_key null.
		try {
			ApplicationInfo app = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_ACTIVITIES | PackageManager.GET_META_DATA);
			Bundle bundle = app.metaData;
			api_key = bundle.getString("fgl.pollfish.api_key");
		} catch (Exception e) {
		}
		
		if (api_key != null) {
			
			m_apiKey = api_key;
			
			Log.d(CLASS_TAG, "configured");
		}
		else {
			Log.d(CLASS_TAG, "missing parameters in manifest, error");
			// Marks availability as settled while m_surveyAvailable stays false, because without a
			// key Pollfish is never initialized and no availability callback will come.
			m_surveyAvailabilityKnown = true;
		}
	}

	@Override
	public void onDestroy(Activity activity) {
	}

	@Override
	public void onPause(Activity activity) {

	}
	
	/**
	 * Refreshes the activity on every resume; the plea dialog and reportAdIncome use the latest
	 * one.
	 */
	@Override
	public void onResume(Activity activity) {
		Log.d(CLASS_TAG, "onResume");
		m_activity = activity;
		
		// Both conditions are needed: without a key customInit cannot run, and without the flag
		// each resume would initialize again.
		if ((m_apiKey != null) && !m_initialized) {
			Log.d(CLASS_TAG, "initialize Pollfish");
			m_initialized = true;
		
			// The same object fills all six listener parameters, so every Pollfish event arrives
			// in this class's callbacks.
			PollFish.customInit(activity, m_apiKey, Position.BOTTOM_LEFT, 50, this, this, this, this, this, this);
	
			// Hides the panel unless a survey is marked as showing, so it appears only through
			// PollFish.show() in a show method.
			synchronized (FGLReceiver.mSync) {
				if (m_showingSurvey == false) {
					PollFish.hide();
				}
			}
		}
	}

	@Override
	public boolean onBackPressed(Activity activity) {
		return false;
	}

	@Override
	public void onConfigurationChanged(Activity activity, Configuration newConfig) {
		Log.d(CLASS_TAG, "onConfigurationChanged");
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

	}
	
	@Override
	public void setListener(RewardNetworkListener listener) {
	    m_listener = listener;
	}	
	
	/**
	 * Stores the texts for the later dialog and answers the listener either now or once Pollfish
	 * reports availability.
	 */
	@Override
	public void loadSuccessAd(Activity activity, String strAchievement, String strReward, boolean useGameGUI) {
	    
	    synchronized (FGLReceiver.mSync) {
	        
	        // Without a key the listener hears "unavailable" at once, and no tracker is created or
	        // logged.
	        if (m_apiKey != null) {

	        	// Null texts become empty strings, so the dialog never prints "null"; for example
	        	// a null reward yields "Want ? Fill in a short survey...".
	        	m_strSuccessAchievement = strAchievement;
	            if (m_strSuccessAchievement == null) {
	                m_strSuccessAchievement = "";
	            }
	            
	        	m_strSuccessReward = strReward;
	            if (m_strSuccessReward == null) {
	                m_strSuccessReward = "";
	            }
	                       
	            m_successVideoUsesGameGUI = useGameGUI;
	            
                // A new tracker for every load; it replaces the previous Success tracker that
                // later events will use.
                successImpressionTracker = AdsorbEvent.logImpression("rewarded","pollfish");

	            // Availability already known: answer now and clear any earlier pending flag.
	            // Otherwise the answer is deferred to onPollfishSurveyReceived or
	            // onPollfishSurveyNotAvailable.
	            if (m_surveyAvailabilityKnown) {
	            	
	            	//already started
	            	m_successSurveyLoadPending = false;
	            	if (m_surveyAvailable) {
		                Log.d(CLASS_TAG, "loadSuccessAd: survey ready");
		    	            		    	
		                if (m_listener != null) {
		                    m_listener.successVideoReady(this);
		                }
	            	}
	            	else {
		                Log.d(CLASS_TAG, "loadSuccessAd: survey not ready");

		                if (m_listener != null) {
		                    m_listener.successVideoUnavailable(this);
		                }
		                AdsorbEvent.logEvent(successImpressionTracker, "reward_display_fail", "Unavailable");
	            	}
	            }
	            else {
	                Log.d(CLASS_TAG, "service not started yet, wait on service to load success video");
	                m_successSurveyLoadPending = true;
	            }
	        }
	        else {
		        if (m_listener != null) {
		            Log.d(CLASS_TAG, "loadSuccessAd: not configured");
		            m_listener.successVideoUnavailable(this);
		        }
	        }
	    }
	}
	
	/**
	 * Offers the survey through a confirmation dialog; nothing reaches Pollfish until the user
	 * accepts.
	 */
	@Override
	public void showSuccessAd(Activity activity, final String tag) {
	    
	    synchronized (FGLReceiver.mSync) {
	    	
	    	// Without a key this flag stays false, so this path also covers an unconfigured
	    	// network.
	    	if (m_surveyAvailable) {
	    	
	    		Log.d(CLASS_TAG, "showSuccessAd: survey available, show");

	    		// Reads the plea flag and clears it, so only this one replayed show skips the
	    		// usual handling.
	    		boolean bBypass = m_bypassGUIForPlea;
		        m_bypassGUIForPlea = false;

	    		// The final argument is true when the game draws its own GUI or when this show is
	    		// a replay from the plea dialog.
	    		AdsorbUtils.showRewardedAdDialog(activity, m_strSuccessAchievement, "Want " + m_strSuccessReward + "? Fill in a short survey in a minute or less and it is yours.", "Ok",
	    			new Runnable() {
		                @Override
		                public void run() {
		                    
	            	        // The accept runnable runs after this method has returned and released
	            	        // the lock, so it takes the lock again before touching shared state.
	            	        synchronized (FGLReceiver.mSync) {

	    	                    try {
		                			Log.d(CLASS_TAG, "showSuccessAd: PollFish.show()");

	    	                		m_showingSurvey = true;
	    	                		// Clearing both report flags arms onPollfishSurveyCompleted
	    	                		// and onPollfishClosed to report once for this showing.
	    	                		m_resultReported = false;
                                    m_rewardReported = false;
                                    m_showingSurvey = false;

                                    // The tag and channel must be set before PollFish.show(), so
                                    // the callbacks route to Success and a plea replay reuses this
                                    // tag.
                                    m_successTag = tag;
                                    m_showingAs = ChannelType.Success;

	                				AdsorbEvent.logEvent(successImpressionTracker,"reward_display_present",tag);

	    	                		PollFish.show();
	                			}
	    	                    catch (Exception e) {
		                            // Any exception while showing is reported to the listener as a
		                            // failed show.
		                            Log.d(CLASS_TAG, "showSuccessAd: exception attempting to show survey: " + e.toString());
		                            if (m_listener != null) {
		                                m_listener.successVideoFailed(PollfishRewardNetwork.this);
		                            }
	    	                    }
	            	        }
		                }
		            },
		            new Runnable() {
		                // Runs when the user declines the dialog; it is reported as a failed show
		                // and no tracker event is logged.
		                @Override
		                public void run() {

		                    Log.e(CLASS_TAG, "user opted out");

		                    if (m_listener != null) {
		                        m_listener.successVideoFailed(PollfishRewardNetwork.this);
		                    }
		    	        }
		            },
		            m_successVideoUsesGameGUI || bBypass);
	    	}
	    	else {
		        Log.d(CLASS_TAG, "showSuccessAd: no survey available");

		        // Reached when no survey is available, including when none has been received yet.
		        if (m_listener != null) {
		            m_listener.successVideoFailed(PollfishRewardNetwork.this);
		        }
	    	}
	    }
	}
	
	@Override
	public void loadHelperAd(Activity activity, String strCaption, String strEnticeText, String strReward, String strButtonLabel, boolean useGameGUI) {
	    
	    synchronized (FGLReceiver.mSync) {
	        
	        if (m_apiKey != null) {

	        	m_strHelperCaption = strCaption;
	            if (m_strHelperCaption == null) {
	            	m_strHelperCaption = "";
	            }
	            
	        	m_strHelperEnticeText = strEnticeText;
	            if (m_strHelperEnticeText == null) {
	            	m_strHelperEnticeText = "";
	            }
	            
	            m_strHelperReward = strReward;
	            if (m_strHelperReward == null) {
	                m_strHelperReward = "";
	            }
	            
	            m_strHelperButtonLabel = strButtonLabel;
	            if (m_strHelperButtonLabel == null) {
	            	m_strHelperButtonLabel = "";
	            }
	                       
	            m_helperVideoUsesGameGUI = useGameGUI;            
	            
                // Replaces the shared Helper tracker used by later helper events.
                helperImpressionTracker = AdsorbEvent.logImpression("rewarded","pollfish");

	            if (m_surveyAvailabilityKnown) {
	            	
	            	//already started
	            	m_helperSurveyLoadPending = false;
	            	if (m_surveyAvailable) {
		                Log.d(CLASS_TAG, "loadHelperAd: survey ready");
		    	            		    	
		                if (m_listener != null) {
		                    m_listener.helperVideoReady(this);
		                }
	            	}
	            	else {
		                Log.d(CLASS_TAG, "loadHelperAd: survey not ready");

		                if (m_listener != null) {
		                    m_listener.helperVideoUnavailable(this);
		                }
		                AdsorbEvent.logEvent(helperImpressionTracker, "helper_display_fail", "Unavailable");
	            	}
	            }
	            else {
	                Log.d(CLASS_TAG, "service not started yet, wait on service to load helper video");
	                // Resolved by the first availability callback, together with any other pending
	                // channel.
	                m_helperSurveyLoadPending = true;
	            }
	        }
	        else {
		        if (m_listener != null) {
		            Log.d(CLASS_TAG, "loadHelperAd: not configured");
		            m_listener.helperVideoUnavailable(this);
		        }
	        }
	    }
	}
	
	
	@Override
	public void showHelperAd(Activity activity, final String tag) {
	    
	    synchronized (FGLReceiver.mSync) {
	    	
	    	if (m_surveyAvailable) {
	    	
	    		Log.d(CLASS_TAG, "showHelperAd: survey available, show");

	    		boolean bBypass = m_bypassGUIForPlea;
		        m_bypassGUIForPlea = false;

	    		// The message embeds the helper reward; an empty reward from a null input yields
	    		// "...and get !".
	    		AdsorbUtils.showRewardedAdDialog(activity, m_strHelperCaption, "Fill in a short survey in a minute or less and get " + m_strHelperReward + "!", m_strHelperButtonLabel,
	    			new Runnable() {
		                @Override
		                public void run() {
		                    
	            	        synchronized (FGLReceiver.mSync) {

	    	                    try {
		                			Log.d(CLASS_TAG, "showHelperAd: PollFish.show()");

	    	                		m_showingSurvey = true;
	    	                		m_resultReported = false;
                                    m_rewardReported = false;
                                    m_showingSurvey = false;

                                    // Routes later callbacks to Helper and lets the plea replay
                                    // showHelperAd with this tag.
                                    m_helperTag = tag;
                                    m_showingAs = ChannelType.Helper;

                                    AdsorbEvent.logEvent(helperImpressionTracker,"helper_display_present",tag);

	    	                		PollFish.show();
	                			}
	    	                    catch (Exception e) {
		                            Log.d(CLASS_TAG, "showHelperAd: exception attempting to show survey: " + e.toString());
		                            if (m_listener != null) {
		                                m_listener.helperVideoFailed(PollfishRewardNetwork.this);
		                            }
	    	                    }
	            	        }
		                }
		            },
		            new Runnable() {
		                @Override
		                public void run() {

		                    Log.e(CLASS_TAG, "user opted out");

		                    if (m_listener != null) {
		                        m_listener.helperVideoFailed(PollfishRewardNetwork.this);
		                    }
		    	        }
		            },
		            m_helperVideoUsesGameGUI || bBypass);
	    	}
	    	else {
		        Log.d(CLASS_TAG, "showHelperAd: no survey available");

		        if (m_listener != null) {
		            m_listener.helperVideoFailed(PollfishRewardNetwork.this);
		        }
	    	}
	    }
	}
	
	
	@Override
	public void loadNeutralAd(Activity activity, String strCaption, String strBody, boolean useGameGUI) {
	    
	    synchronized (FGLReceiver.mSync) {
	        
	        if (m_apiKey != null) {

	        	m_strNeutralCaption = strCaption;
	            if (m_strNeutralCaption == null) {
	            	m_strNeutralCaption = "";
	            }
	            
	        	m_strNeutralBody = strBody;
	            if (m_strNeutralBody == null) {
	            	m_strNeutralBody = "";
	            }   
	            
	            m_neutralVideoUsesGameGUI = useGameGUI;            
	            
                // Replaces the shared Neutral tracker used by later neutral events.
                neutralImpressionTracker = AdsorbEvent.logImpression("rewarded","pollfish");
                
	            if (m_surveyAvailabilityKnown) {
	            	
	            	//already started
	            	m_neutralSurveyLoadPending = false;
	            	if (m_surveyAvailable) {
		                Log.d(CLASS_TAG, "loadNeutralAd: survey ready");
		    	            		    	
		                if (m_listener != null) {
		                    m_listener.neutralVideoReady(this);
		                }
	            	}
	            	else {
		                Log.d(CLASS_TAG, "loadNeutralAd: survey not ready");

		                if (m_listener != null) {
		                    m_listener.neutralVideoUnavailable(this);
		                }
		                AdsorbEvent.logEvent(neutralImpressionTracker, "neutral_display_fail", "Unavailable");
	            	}
	            }
	            else {
	                Log.d(CLASS_TAG, "service not started yet, wait on service to load neutral video");
	                m_neutralSurveyLoadPending = true;
	            }
	        }
	        else {
		        if (m_listener != null) {
		            Log.d(CLASS_TAG, "loadNeutralAd: not configured");
		            m_listener.neutralVideoUnavailable(this);
		        }
	        }
	    }
	}
	
	
	@Override
	public void showNeutralAd(Activity activity, final String tag) {
	    
	    synchronized (FGLReceiver.mSync) {
	    	
	    	if (m_surveyAvailable) {
	    	
	    		Log.d(CLASS_TAG, "showNeutralAd: survey available, show");

	    		boolean bBypass = m_bypassGUIForPlea;
		        m_bypassGUIForPlea = false;

	    		AdsorbUtils.showRewardedAdDialog(activity, m_strNeutralCaption, m_strNeutralBody, "Ok",
	    			new Runnable() {
		                @Override
		                public void run() {
		                    
	            	        synchronized (FGLReceiver.mSync) {

	    	                    try {
		                			Log.d(CLASS_TAG, "showNeutralAd: PollFish.show()");

	    	                		m_showingSurvey = true;
	    	                		m_resultReported = false;
                                    m_rewardReported = false;
                                    m_showingSurvey = false;

                                    // Routes later callbacks to Neutral and lets the plea replay
                                    // showNeutralAd with this tag.
                                    m_neutralTag = tag;
                                    m_showingAs = ChannelType.Neutral;

                                    AdsorbEvent.logEvent(neutralImpressionTracker,"neutral_display_present",tag);

	    	                		PollFish.show();
	                			}
	    	                    catch (Exception e) {
		                            Log.d(CLASS_TAG, "showNeutralAd: exception attempting to show survey: " + e.toString());
		                            if (m_listener != null) {
		                                m_listener.neutralVideoFailed(PollfishRewardNetwork.this);
		                            }
	    	                    }
	            	        }
		                }
		            },
		            new Runnable() {
		                @Override
		                public void run() {

		                    Log.e(CLASS_TAG, "user opted out");

		                    if (m_listener != null) {
		                        m_listener.neutralVideoFailed(PollfishRewardNetwork.this);
		                    }
		    	        }
		            },
		            m_neutralVideoUsesGameGUI || bBypass);
	    	}
	    	else {
		        Log.d(CLASS_TAG, "showNeutralAd: no survey available");

		        if (m_listener != null) {
		            m_listener.neutralVideoFailed(PollfishRewardNetwork.this);
		        }
	    	}
	    }
	}
	
	
	//Called when a survey is available. surveyPrice is given in US Dollar cents.
	@Override
	public void onPollfishSurveyReceived(boolean shortSurveys, int surveyPrice) {
		Log.d(CLASS_TAG, "onPollfishSurveyReceived - Short survey: " + shortSurveys + " with price: " + surveyPrice);
		
	    // Records availability, then resolves each pending channel in the order Success, Helper,
	    // Neutral. Each one is told "ready" once, and its flag is cleared so a later callback does
	    // not repeat it.
	    synchronized (FGLReceiver.mSync) {
	    	m_surveyAvailable = true;
	    	m_surveyAvailabilityKnown = true;
	        if (m_successSurveyLoadPending) {
	            Log.d(CLASS_TAG, "dispatch pending event: success video ready");
	            m_successSurveyLoadPending = false;
	            
                if (m_listener != null) {
                    m_listener.successVideoReady(this);
                }
	        }	
	        if (m_helperSurveyLoadPending) {
	            Log.d(CLASS_TAG, "dispatch pending event: helper video ready");
	            m_helperSurveyLoadPending = false;
	            
                if (m_listener != null) {
                    m_listener.helperVideoReady(this);
                }
	        }	
	        if (m_neutralSurveyLoadPending) {
	            Log.d(CLASS_TAG, "dispatch pending event: neutral video ready");
	            m_neutralSurveyLoadPending = false;
	            
                if (m_listener != null) {
                    m_listener.neutralVideoReady(this);
                }
	        }	
	    }
	}
	
	
	//Called when there is no available survey 
	@Override
	public void onPollfishSurveyNotAvailable() {
		Log.d(CLASS_TAG, "onPollfishSurveyNotAvailable");
		
	    // Mirrors the received callback: each pending channel is told "unavailable" once, and a
	    // display-fail event is logged against its current tracker.
	    synchronized (FGLReceiver.mSync) {
	    	m_surveyAvailable = false;
			m_surveyAvailabilityKnown = true;
	        if (m_successSurveyLoadPending) {
	            Log.d(CLASS_TAG, "dispatch pending event: success video unavailable");
	            m_successSurveyLoadPending = false;
	            
                if (m_listener != null) {
                    m_listener.successVideoUnavailable(this);
                }
                AdsorbEvent.logEvent(successImpressionTracker, "reward_display_fail", "Unavailable");
	        }	
	        if (m_helperSurveyLoadPending) {
	            Log.d(CLASS_TAG, "dispatch pending event: helper video unavailable");
	            m_helperSurveyLoadPending = false;
	            
                if (m_listener != null) {
                    m_listener.helperVideoUnavailable(this);
                }
                AdsorbEvent.logEvent(helperImpressionTracker, "helper_display_fail", "Unavailable");
	        }	
	        if (m_neutralSurveyLoadPending) {
	            Log.d(CLASS_TAG, "dispatch pending event: neutral video unavailable");
	            m_neutralSurveyLoadPending = false;
	            
                if (m_listener != null) {
                    m_listener.neutralVideoUnavailable(this);
                }
                AdsorbEvent.logEvent(neutralImpressionTracker, "neutral_display_fail", "Unavailable");
	        }	
	    }
	}
	
	
	//Called when a survey has been completed; grants the reward once and reports the income.
	@Override
	public void onPollfishSurveyCompleted(boolean shortSurveys, int surveyPrice) {
		Log.d(CLASS_TAG, "onPollfishSurveyCompleted - Short survey: " + shortSurveys + " with price: " + surveyPrice);
		
	    // The guard grants at most one reward per showing even if Pollfish reports completion
	    // again.
	    synchronized (FGLReceiver.mSync) {
	        if (m_rewardReported == false) {
	            m_rewardReported = true;
	            
	            // Routes by the channel recorded at show time; a null channel falls to the Success
	            // branch.
	            if (m_showingAs == ChannelType.Helper) {

	                Log.d(CLASS_TAG, "grant reward for helper video");

	                if (m_listener != null) {
	                    m_listener.helperVideoRewardGranted(this);
	                }

                    AdsorbEvent.logEvent(helperImpressionTracker,"helper_grant");
	            }
	            else if (m_showingAs == ChannelType.Neutral) {

	                Log.d(CLASS_TAG, "grant reward for neutral video");

	                if (m_listener != null) {
	                    m_listener.neutralVideoRewardGranted(this);
	                }

                    AdsorbEvent.logEvent(neutralImpressionTracker,"neutral_grant");
	            }
	            else {

	                Log.d(CLASS_TAG, "grant reward for success video");

	                if (m_listener != null) {
	                    m_listener.successVideoRewardGranted(this);
	                }

                    AdsorbEvent.logEvent(successImpressionTracker,"reward_grant");
	            }

	            // Divides by a double so the cents value keeps its fraction: a price of 75 is
	            // reported as 0.75, and 150 as 1.5.
	            PurchaseManager.reportAdIncome(m_activity, surveyPrice/100.);
	        }
	        
	        // Cleared even when the guard skipped the grant, so the next show fails until Pollfish
	        // reports a new survey.
	        m_surveyAvailable = false;
	    }
	}
	
	
	//Called when the user is not eligible for surveys
	@Override
	public void onUserNotEligible() {
		// Setting m_pleaDone stops onPollfishClosed from offering the plea dialog; dismissal is
		// then reported directly.
		Log.d(CLASS_TAG, "onUserNotEligible");
		
		//Device not eligible
		m_pleaDone = true;
	}
	
	@Override
	public void onPollfishOpened() {
		Log.d(CLASS_TAG, "onPollfishOpened");
	}
	
	@Override
	public void onPollfishClosed() {
		Log.d(CLASS_TAG, "onPollfishClosed");
		
	    // Called on every close; the report flag makes only the first close after a show emit the
	    // dismissal event.
	    synchronized (FGLReceiver.mSync) {
	        
	        m_showingSurvey = false;

            if (m_resultReported == false) {
                m_resultReported = true;

    		    // Holds the dismissal report for the current channel; it runs either right away or
    		    // after the user confirms in the plea dialog.
    		    final Runnable r = new Runnable() {
		            @Override
		            public void run() {
		                
			            if (m_showingAs == ChannelType.Helper) {

		                    if (m_listener != null) {
		                        m_listener.helperVideoDismissed(PollfishRewardNetwork.this);
		                    }
		                    AdsorbEvent.logEvent(helperImpressionTracker,"helper_display_success");
			            }
			            else if (m_showingAs == ChannelType.Neutral) {

		                    if (m_listener != null) {
		                        m_listener.neutralVideoDismissed(PollfishRewardNetwork.this);
		                    }
		                    AdsorbEvent.logEvent(neutralImpressionTracker,"neutral_display_success");
			            }
			            else {

		                    if (m_listener != null) {
		                        m_listener.successVideoDismissed(PollfishRewardNetwork.this);
		                    }
		                    AdsorbEvent.logEvent(successImpressionTracker,"reward_display_success");
			            }
		            }
    		    };
                
                // The plea is offered only when no reward was granted, no plea has been shown yet,
                // and an activity exists to host the dialog.
                if ((!m_rewardReported) && (!m_pleaDone) && (m_activity != null)) {
                    m_pleaDone = true;
                    // The dialog is built and shown on the main thread, because Pollfish callbacks
                    // carry no guarantee of running there.
                    m_activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            
                            AlertDialog.Builder alertbox = new AlertDialog.Builder(m_activity );
                            alertbox.setTitle("Are you sure?");
                            alertbox.setMessage("Did you really mean to dismiss the survey without completing it? The reward will not be granted. You may need to scroll down the survey to complete some answers.");
                            alertbox.setNeutralButton("Complete the survey!", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                    Log.d(CLASS_TAG, "user elected to take the survey again");  

                                    // Choosing to retry skips r, so dismissal is deferred to the
                                    // close that follows the replayed show.
                                    m_bypassGUIForPlea = true;

                                    // The replay calls the public show method again, so it still
                                    // needs m_surveyAvailable to be true; otherwise the listener
                                    // is told the show failed.
                                    if (m_showingAs == ChannelType.Helper) {
                                        showHelperAd(m_activity, m_helperTag);
                                    }
                                    else if (m_showingAs == ChannelType.Neutral) {
                                        showNeutralAd(m_activity, m_neutralTag);
                                    }
                                    else {
                                        showSuccessAd(m_activity, m_successTag);
                                    }
                                      
                                }
                            });
                            // Cancelling, for example with the back button, counts as confirming
                            // the dismissal. Touching outside the dialog does not cancel it,
                            // because of setCanceledOnTouchOutside(false) below.
                            alertbox.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                public void onCancel(DialogInterface dialog) {
                                    Log.d(CLASS_TAG, "user confirmed the dismissal");  

                                    m_activity.runOnUiThread(r);

                                }
                            });
                            alertbox.setNegativeButton("Maybe later", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    Log.d(CLASS_TAG, "user confirmed the dismissal");  

                                    // runOnUiThread runs r immediately when called from the main
                                    // thread, which is where dialog clicks are delivered.
                                    m_activity.runOnUiThread(r);
                                }
                            });

                            AlertDialog alertDialog = alertbox.create();
                            alertDialog.setCanceledOnTouchOutside(false);
                            alertDialog.show();
                        }
                    });
                }
                else {
                    // Also marks the plea as done when a reward was granted or no activity was
                    // known, so no later close shows it. r then reports dismissal on the callback
                    // thread while the lock is still held.
                    m_pleaDone = true;
                    r.run();
                }                
            }
	    }
	}
}
