/*
 * Builds the app's home screen. It applies the saved language, then sets up the collapsing
 * toolbar, the navigation drawer, an analytics event, an interstitial ad and a background sound,
 * and wires twelve animal tiles plus a promo tile to one click handler. When a network connection
 * is active, loadDailyPromo picks a weekday JSON asset through readAsset, and parseImageUrls loads
 * its image URLs into the tiles with Glide. Leaving takes two back presses within 3000 ms; the
 * second shows the interstitial or opens Exit. The MediaPlayer in mp is created in onCreate and
 * freed by releasePlayer, which onPause and onDestroy call.
 */
package org.dallerix.animalsounds;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.ui.TitleCollapseListener;

/**
 * Acts as its own click listener for every tile and as the drawer's item listener, so one onClick
 * switch and one onNavigationItemSelected serve every view.
 */
public class Dashboard extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener {

	public ImageView farm;

	public ImageView mammals;
	public ImageView wateranimals;
	public ImageView animalspiano;
	public ImageView dinosaur;
	public ImageView birds;
	public ImageView pets;
	public ImageView reptiles;
	public ImageView insects;
	public ImageView carnivores;
	public ImageView omnivores;
	public ImageView herbivores;
	/**
	 * Two-letter language code read from shared preferences in onCreate; it defaults to "en" when
	 * nothing was saved.
	 */
	public String languageCode; 
	public Locale locale;
	/**
	 * Set by the first back press and cleared by a delayed Runnable 3000 ms later; a second press
	 * while it is set triggers the exit path.
	 */
	public boolean doubleBackToExitPressedOnce = false;
	/**
	 * Loaded once in onCreate; onKeyDown shows it on the second back press only if isLoaded()
	 * reports true.
	 */
	public InterstitialAd mInterstitialAd;
	public TextView promotxt;
	/**
	 * Null before onCreate, after a failed create, and after releasePlayer, which checks for null
	 * so repeated calls are harmless.
	 */
	public MediaPlayer mp;
	public ImageView promo;
    public FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Filled by parseImageUrls from the day's JSON array, one URL per element, in array order.
     */
    public String [] urilist;
    /**
     * Raw JSON text of the chosen weekday asset, or null when readAsset failed.
     */
    public String dayPromo;

    public void onCreate(Bundle savedInstanceState) {
	
    	
        super.onCreate(savedInstanceState);
        
          // The locale must be pushed into the resource configuration before setContentView, so
          // the inflated layout and the string lookups below resolve in the saved language.
          SharedPreferences sharedPrefs = this.getSharedPreferences("languageSettingPrefName", MODE_PRIVATE);
		   languageCode = sharedPrefs.getString("selectedlang", "en");
		   locale = new Locale(languageCode);
		   Resources res = getResources();
		   DisplayMetrics dm = res.getDisplayMetrics();
		   Configuration conf = res.getConfiguration();
		   conf.locale = locale;
		   res.updateConfiguration(conf, dm); 
          
           setContentView(R.layout.dash_main);
           Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

           // Install the toolbar as the support action bar
           setSupportActionBar(toolbar);
        
           CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
           // The title goes on the CollapsingToolbarLayout rather than the Toolbar, because the
           // collapsing layout draws the title while it expands and shrinks.
           collapsingToolbarLayout.setTitle(getResources().getString(R.string.app_name));

           final AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.appbar);
           appBarLayout.setExpanded(true);
           // TitleCollapseListener is given the collapsing layout and receives every offset change
           // of the app bar as it scrolls.
           appBarLayout.addOnOffsetChangedListener(new TitleCollapseListener(this, collapsingToolbarLayout));
           
           //Obtain the FirebaseAnalytics instance.
           mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
           // Logs one "Animal_Sounds_Home" event per onCreate, so every recreation of the screen,
           // such as a rotation, counts again.
           Bundle bundle = new Bundle();
           bundle.putInt("item_id", 1);
           bundle.putString("item_name", "Animal_Sounds_Home");
           mFirebaseAnalytics.logEvent("Animal_Sounds_Home", bundle);
           
           // The completion callback is empty; the ad request below is sent without waiting for
           // initialisation to finish.
           MobileAds.OnInitializationCompleteListener initListener = new MobileAds.OnInitializationCompleteListener() {
   		    @Override
   			public void onInitializationComplete(Object initializationStatus) {
   		    }
   		  };

           // Initialize the mobile ads SDK
           MobileAds.initialize(this, initListener);
          
           
           mInterstitialAd = new InterstitialAd(this);
   		   mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitital_ad_unit_id));

           AdRequest.Builder builder = new AdRequest.Builder();
           AdRequest adRequest = builder.build();
           // The ad is requested up front so it has time to load before the user presses back
           // twice.
           mInterstitialAd.loadAd(adRequest);

           // Both callbacks lead to the exit screen, so the exit flow continues whether the ad
           // is closed or the user leaves the app through it.
           mInterstitialAd.setAdListener(new AdListener() {
          	      
           	public void onAdClosed() {
           		
           		startActivity(new Intent(getApplicationContext(),
	                       Exit.class));
           	}
           	
           	public void onAdLeftApplication()
           	{
           	
           		
           		
           		Intent intent = new Intent(getApplicationContext(),
                         Exit.class);
                
              startActivity(intent);
               
              
           	}
           	});
         
           farm = (ImageView) findViewById(R.id.farm);
           mammals = (ImageView) findViewById(R.id.mammals);
           wateranimals = (ImageView) findViewById(R.id.wateranimals);
           animalspiano = (ImageView) findViewById(R.id.animalspiano);
           dinosaur = (ImageView) findViewById(R.id.dinosaur);
           birds = (ImageView) findViewById(R.id.birds);
           promotxt = (TextView) findViewById(R.id.adtext);
           pets = (ImageView) findViewById(R.id.pets);
           reptiles = (ImageView) findViewById(R.id.reptiles);
           insects = (ImageView) findViewById(R.id.insects);
           carnivores = (ImageView) findViewById(R.id.carnivorous);
           omnivores = (ImageView) findViewById(R.id.omnivorous);
           herbivores = (ImageView) findViewById(R.id.herbivorous);
           // The promo tile is the one loadDailyPromo changes each weekday, and the one onClick
           // routes to a store page.
           promo = (ImageView) findViewById(R.id.myappads);
           
           Configuration cfg = getResources().getConfiguration(); 
   	    String country = cfg.locale.getDisplayCountry();
   	    	
   	 	

        // Each tile gets either the zoomin or the zoomout animation, so neighbouring tiles move in
        // opposite directions.
        farm.startAnimation(AnimationUtils.loadAnimation(this,
        R.anim.zoomin));
        mammals.startAnimation(AnimationUtils.loadAnimation(this,
        R.anim.zoomout));
        carnivores.startAnimation(AnimationUtils.loadAnimation(this,
        R.anim.zoomout));
        omnivores.startAnimation(AnimationUtils.loadAnimation(this,
        R.anim.zoomin));
        herbivores.startAnimation(AnimationUtils.loadAnimation(this,
        R.anim.zoomin));
        dinosaur.startAnimation(AnimationUtils.loadAnimation(this,
        R.anim.zoomin));
        pets.startAnimation(AnimationUtils.loadAnimation(this,
        R.anim.zoomout));
        birds.startAnimation(AnimationUtils.loadAnimation(this,
        R.anim.zoomout));
        wateranimals.startAnimation(AnimationUtils.loadAnimation(this,
        R.anim.zoomin));
        insects.startAnimation(AnimationUtils.loadAnimation(this,
        R.anim.zoomin));
        reptiles.startAnimation(AnimationUtils.loadAnimation(this,
        R.anim.zoomout));
        animalspiano.startAnimation(AnimationUtils.loadAnimation(this,
        R.anim.zoomout));
        promo.startAnimation(AnimationUtils.loadAnimation(this, R.anim.zoomout));

           farm.setOnClickListener(this);
           mammals.setOnClickListener(this);
           wateranimals.setOnClickListener(this);
           animalspiano.setOnClickListener(this);
           dinosaur.setOnClickListener(this);
           birds.setOnClickListener(this);
           pets.setOnClickListener(this);
           reptiles.setOnClickListener(this);
           insects.setOnClickListener(this);
           omnivores.setOnClickListener(this);
           herbivores.setOnClickListener(this);
           carnivores.setOnClickListener(this);
           promo.setOnClickListener(this);
        
        final DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Both description strings are app_name; the toggle ties the toolbar's hamburger icon to
        // the drawer's open and close state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.app_name, R.string.app_name);
        drawer.setDrawerListener(toggle);

        // Sync the drawer indicator with the current drawer state
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        
    try
    {
        // MediaPlayer.create returns null when the player cannot be prepared, and calling start on
        // null raises the NullPointerException caught below, so the screen still opens without
        // sound.
        mp = MediaPlayer.create(this, R.raw.jungle);
      
        mp.start();
      
   }
   catch (NullPointerException e) {
	        
	        e.printStackTrace();
	    } 
   catch (Resources.NotFoundException e) {
	        
	        e.printStackTrace();
	    } 
   
    ConnectivityManager cm =
    	        (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

    	    	// The daily promo loads only when getActiveNetworkInfo returns a connected
    	    	// network; otherwise the tiles keep the images from the layout.
    	    	try{
    	    NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
    	    		    if (activeNetwork != null &&
    	    		            activeNetwork.isConnected()) {
    	    		        loadDailyPromo();
    	    		        
    	    		}
    	    	}
    	    catch (NullPointerException e) {
		        
		        e.printStackTrace();
		    }
    	    
    	    
        
    }
    
	 public boolean onCreateOptionsMenu(Menu menu) {
	        getMenuInflater().inflate(R.menu.main, menu);
	        return true;
	    }
    public void onClick(View v) {
		
		// Each tile starts its own activity and then finishes the dashboard, so this instance is
		// not left on the back stack. An ActivityNotFoundException is swallowed, so the tap simply
		// does nothing.
		switch (v.getId()) {
		
		

		case R.id.birds:
			
			
			try
			{
			Intent intent = new Intent(this, Birds.class);
			startActivity(intent);
			finish();
			
			}
			catch (ActivityNotFoundException e) {
			        
			        
			    } catch (NullPointerException e) {
			        
			        e.printStackTrace();
			    }
			break;
			
		case R.id.animalspiano:
			
			
			try
			{
			Intent intent = new Intent(this, Animalspiano.class);
			startActivity(intent);
			finish();
			
			}
			catch (ActivityNotFoundException e) {
			        
			        
			    } catch (NullPointerException e) {
			        
			        e.printStackTrace();
			    }
			break;
			
		case R.id.farm:
			
			
			try
			{
			Intent intent = new Intent(this, Farm.class);
			startActivity(intent);
			finish();
			
			}
			catch (ActivityNotFoundException e) {
			        
			        
			    } catch (NullPointerException e) {
			        
			        e.printStackTrace();
			    }
			break;

		case R.id.dinosaur:
			
			try
			{
			Intent intent = new Intent(this, Dinosaur.class);
			startActivity(intent);
			finish();
			
			}
			catch (ActivityNotFoundException e) {
			        
			        e.printStackTrace();
			    } 
			 catch (NullPointerException e) {
			        
			        e.printStackTrace();
			    }
			break;
			
		case R.id.mammals:
			
		    	try
		    	{	 
				Intent intent = new Intent(this, Mammals.class);
				startActivity(intent);
				finish();
				
		    	}
		    	catch (ActivityNotFoundException e) {
			        
			        
			    }
		    	catch (NullPointerException e) {
			        
			        e.printStackTrace();
			    }
			break;
		
		case R.id.wateranimals:
			
		    	try
		    	{
				Intent intent = new Intent(this, Wateranimals.class);
				
				startActivity(intent);
				finish();
		    	}
		    	catch (ActivityNotFoundException e) {
			        
			        
			    } catch (NullPointerException e) {
			        
			        e.printStackTrace();
			    }
			break;
			
		case R.id.carnivorous:
			
		    	try
		    	{	 
				Intent intent = new Intent(this, Carnivorous.class);
				
				startActivity(intent);
				finish();
				}
		    	catch (ActivityNotFoundException e) {
			        
			        
			    } catch (NullPointerException e) {
			        
			        e.printStackTrace();
			    }
			break;
			
		
		case R.id.herbivorous:
			
		    	try
		    	{	 
				Intent intent = new Intent(this, Herbivorous.class);
				startActivity(intent);
				finish();
				}
		    	catch (ActivityNotFoundException e) {
			        
			        
			    } 
			break;
			
		
		case R.id.omnivorous:
			
		    	try
		    	{	 
				Intent intent = new Intent(this, Omnivorous.class);
				startActivity(intent);
				finish();
				}
		    	catch (ActivityNotFoundException e) {
			        
			        
			    } catch (NullPointerException e) {
			        
			        e.printStackTrace();
			    }
			break;
			
		
		case R.id.pets:
			
		    	try
		    	{	 
				Intent intent = new Intent(this, Pets.class);
				startActivity(intent);
				finish();
				
		    	}
		    	catch (ActivityNotFoundException e) {
			        
			        
			    }
			break;
			
		case R.id.insects:
			
		    	try
		    	{	 
				Intent intent = new Intent(this, Insects.class);
				
				startActivity(intent);
				finish();
		    	}
		    	catch (ActivityNotFoundException e) {
			        
			        
			    } catch (NullPointerException e) {
			        
			        e.printStackTrace();
			    }
			break;
			
		case R.id.reptiles:
			
		    	try
		    	{	 
				Intent intent = new Intent(this, Reptiles.class);
				
				startActivity(intent);
				finish();
		    	}
		    	catch (ActivityNotFoundException e) {
			        
			        
			    }  catch (NullPointerException e) {
			        
			        e.printStackTrace();
			    }
			break;
			
	// The promo tile builds a store link from a package id chosen by the current weekday, using
	// the same Sunday-to-Saturday order as loadDailyPromo.
	case R.id.myappads:
			
			// DAY_OF_WEEK runs from SUNDAY (1) to SATURDAY (7); for example, a Tuesday yields 3,
			// which matches the TUESDAY case.
			Calendar calendar = Calendar.getInstance();
			int day = calendar.get(Calendar.DAY_OF_WEEK);
			// This initial value covers any day value that matches no case; it is the same id that
			// MONDAY picks.
			String url = "com.sampleappstudio.abcgames";
			
			switch (day) 
			{
		    case Calendar.SUNDAY:
		        
		    	url = "com.sampleappstudio.learnalphabets";
		    	break;
		    case Calendar.MONDAY:
		        
		       url = "com.sampleappstudio.abcgames";
		       break;
		   
		    case Calendar.TUESDAY:
		       
			 
			   url = "com.sampleappstudio.birdsounds";
			   break;
		    case Calendar.WEDNESDAY:
		      
		    	url = "com.sampleappstudio.mytalkingbuddy";
		    	break;
		    case Calendar.THURSDAY:
		       
		       url = "com.sampleappstudio.kidstoys";
		       break;
		   
		    case Calendar.FRIDAY:
			       
				   url = "com.sampleappstudio.dogsounds";
				break;
			    
		    case Calendar.SATURDAY:
				       
				   url = "com.sampleappstudio.lullabyforbabies";
				break;
		   
			}
	
		    	try
		    	{	 
		    		
		    		
		    		// The package id is appended to the Play Store details URL and opened with
		    		// ACTION_VIEW, so whichever app handles that https link shows the page.
		    		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+url)));
		    		
		    	}
		    	catch (ActivityNotFoundException e) {

		    		e.printStackTrace();
			       
			    } catch (NullPointerException e) {
			        
			        e.printStackTrace();
			    }
			break;
			
			
		default:
			break;
		}
	}
    
    
    /**
     * A first press only arms the flag and shows a toast. A press within 3000 ms falls through to
     * the default back handling. The Runnable posted later clears the flag, so presses spaced
     * further apart keep showing the toast.
     */
    public void onBackPressed() {
        
        // On the second press within the 3000 ms window the default back handling runs and the
        // flag stays set.
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            
            return;
        }

        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();

        // A Handler created with no arguments posts to the current thread's looper, which here is
        // the main thread, so the flag is cleared on the UI thread.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;                       
            }
        }, 3000);
    }
    
    @Override
    public void onResume() {
    	
    	// Only the superclass runs here; the player freed in onPause is not created again.
    	super.onResume();
    	
    }
    
    @Override
    public void onPause()
    {
    	super.onPause();
    	
    	// Frees the player as soon as the screen leaves the foreground, so sound does not keep
    	// playing behind another activity.
    	releasePlayer();

    }
    
	/**
	 * Releases the player and clears the reference. Because the null check guards it, the second
	 * call from onDestroy after onPause does nothing.
	 */
	public final void releasePlayer() {

		if (mp != null) {
			mp.release();
			mp = null;
		}
	}
	
	
    
    
    public void onDestroy()
    {
    	super.onDestroy();
    	
    	// A second safety release for the case where the player still exists at destroy time.
    	releasePlayer();
    }

    
    
    /**
     * Only the "country" item is handled, by opening the language settings screen; every item then
     * falls through to the superclass result.
     */
    @Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		
		case R.id.country:
			startActivity(new Intent(getApplicationContext(), Langsettings.class));
			break;
			
		
		

		default:
			
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	// The drawer offers the same language item as the options menu.
	@Override
	public boolean onNavigationItemSelected(MenuItem item) {
		// Reuses the options-menu handler so the drawer and the action bar share one routing
		// table, then closes the drawer and returns true so the item counts as handled.
		onOptionsItemSelected(item);
		((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START);
		return true;
	}

//Back button
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Only the back key is handled here, and the method returns true without calling the
		// superclass, so this code decides what back does.
		if (keyCode == KeyEvent.KEYCODE_BACK) { 
			
			
			// On the second press the interstitial's listener is the one installed on the first
			// press, since the listener below is replaced only after show().
			if(doubleBackToExitPressedOnce)
			{
			// Show the interstitial if it is loaded, otherwise open the exit screen
			if(mInterstitialAd.isLoaded()){
			
				mInterstitialAd.show();
				
			}
			else
			{
				try
				{
					Intent intent = new Intent(Dashboard.this,
	                         Exit.class);
				startActivity(intent);
				}
				catch (ActivityNotFoundException e) {
			        
				
			    } catch (NullPointerException e) {
			        
			        e.printStackTrace();
			    }
			}
			
			// The player is released on the second press whichever branch ran, before any exit
			// screen takes over.
			releasePlayer();
		}

		    // Every back press installs this listener, replacing the one set in onCreate. From
		    // then on, a closed, failed or clicked-through ad each opens Exit.
		    mInterstitialAd.setAdListener(new AdListener() {

		        @Override
		        public void onAdLoaded() {
		        }

		        @Override
		        public void onAdLeftApplication() {
		            try {
		                Intent intent = new Intent(Dashboard.this, Exit.class);
		                startActivity(intent);
		            } catch (ActivityNotFoundException e) {
		            }
		        }

		        @Override
		        public void onAdFailedToLoad(int errorCode) {
		            try {
		                Intent intent = new Intent(Dashboard.this, Exit.class);
		                startActivity(intent);
		            } catch (ActivityNotFoundException e) {
		            }
		        }

		        @Override
		        public void onAdClosed() {
		            try {
		                Intent intent = new Intent(Dashboard.this, Exit.class);
		                startActivity(intent);
		            } catch (ActivityNotFoundException e) {
		            }
		        }
		    });

		    // Even after the exit path ran, the flag is armed again and its reset rescheduled, so
		    // the 3000 ms window restarts with every press.
		    this.doubleBackToExitPressedOnce = true;
		    
		    Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();

		    new Handler().postDelayed(new Runnable() {

		        @Override
		        public void run() {
		            doubleBackToExitPressedOnce = false;                       
		        }
		    }, 3000);
			
			return true;

		} else {
			// Every other key falls through to the default handling.
			return super.onKeyDown(keyCode, event);
		}
	
	}

    /**
     * Reads a whole asset into a string. The buffer is sized by available(), filled with a single
     * read and decoded as UTF-8. The method returns null when opening or reading throws.
     */
    public String readAsset(String fileName) {
	    
    	InputStream is = null;
    	String mResponse = null;
	    try {
		    is = getAssets().open(fileName);
		    int size = is.available();
		    byte[] buffer = new byte[size];
		    is.read(buffer);
		    is.close();
		    mResponse =  new String(buffer, "UTF-8");
	    } catch (IOException e) {
	        e.printStackTrace();
	    } catch (NullPointerException e) {
	        
	        e.printStackTrace();
	    }
	    finally
	    {
	    	// Closes the stream when an exception skipped the close inside the try block; an
	    	// IOException from this second close is ignored.
	    	if (is != null) {
	    		try {
					is.close();
					
				} catch (IOException e) {
					
				}
	    	}
	    }
	    
	    return mResponse;
	}
    
    /**
     * Picks the asset, promo image and promo caption for the current weekday, then hands the JSON
     * to parseImageUrls. A NullPointerException raised anywhere inside, including from
     * parseImageUrls, is caught here and only printed.
     */
    public final void loadDailyPromo()
    {
    	try
    	{
    	Calendar calendar = Calendar.getInstance();
		int day = calendar.get(Calendar.DAY_OF_WEEK);
		
		// Each case names its own JSON asset, for example "tuesday.json" when DAY_OF_WEEK is 3.
		// The default branch repeats the Sunday choice for any value outside 1 to 7.
		switch( day ) {
	      case Calendar.SUNDAY:
	      {
	        // Current day is Sunday
	    	  //Do the needful, load file & parse contents
	    	  
	    	  dayPromo = readAsset("sunday.json");
	    	  promo.setImageResource(R.drawable.abcforkidsads);
	    	  promotxt.setText("Preschool Games");
	    	  parseImageUrls(dayPromo); 
	    		  
	    	  
	       
	      }
	      break;
	      case Calendar.MONDAY:
	      {
	        // Current day is Monday
	    	
	    	  dayPromo = readAsset("monday.json");
	    	  promo.setImageResource(R.drawable.exit);
	    	  promotxt.setText("ABC Games for Kids");
	    	  parseImageUrls(dayPromo); 	  
	        
	       
	      }
	      break;
	      case Calendar.TUESDAY:
	      {
	        // Current day is Tuesday
	    	
	    	  dayPromo = readAsset("tuesday.json");
	    	  promo.setImageResource(R.drawable.birdspromo);
	    	  promotxt.setText("100 Bird Sounds");
	    	  parseImageUrls(dayPromo); 	  
	    
	      }
	      break;
	      case Calendar.WEDNESDAY:
	      {
	        // Current day is Wednesday
	    	
	    	  dayPromo = readAsset("wednesday.json");
	    	  promo.setImageResource(R.drawable.talkingmicky);
	    	  promotxt.setText("My Talking Buddy");
	    	  parseImageUrls(dayPromo); 	  
	     
	      }
	      break;
	      case Calendar.THURSDAY:
	      {
	        // Current day is Thursday
	    	  dayPromo = readAsset("thursday.json");
	    	  promo.setImageResource(R.drawable.kidsmusicaltoys);
	    	  promotxt.setText("Kids Musical Toys");
	    	  parseImageUrls(dayPromo); 	  
	      }
	      break;
	      case Calendar.FRIDAY:
	      {
	        // Current day is Friday
	    	  dayPromo = readAsset("friday.json");
	    	  promo.setImageResource(R.drawable.dogpromo);
	    	  promotxt.setText("50 Dog Sounds");
	    	  parseImageUrls(dayPromo); 	  
	        
	      }
	      break;
	      
	      case Calendar.SATURDAY:
	      {
	        // Current day is Saturday
	    	  dayPromo = readAsset("saturday.json");
	    	  promo.setImageResource(R.drawable.lullaby);
	    	  promotxt.setText("Lullaby for babies");
	    	  parseImageUrls(dayPromo); 	  
	       
	      }
	      break;

	      // Unreachable with a standard Calendar, but it keeps the promo filled with the Sunday
	      // content whatever value arrives.
	      default:
	      {
	    	  dayPromo = readAsset("sunday.json");
	    	  promo.setImageResource(R.drawable.abcforkidsads);
	    	  promotxt.setText("Preschool Games");
	    	  parseImageUrls(dayPromo); 
	      }
	      break;
		}
    	}
    	catch (NullPointerException e) {
	        
	        e.printStackTrace();
	    }
    }
    
    /**
     * Expects a JSON array of objects that each hold an "imgurl" string, and reads indexes 0 to
     * 12, so the array must have at least 13 elements. Each URL goes to a fixed view, with a
     * bundled drawable as both placeholder and error image.
     */
    public final void parseImageUrls(String data)
    {
    	
    	try{
			   // On malformed JSON the exception is swallowed, urilist keeps its previous value,
			   // and the loads below run with it.
			   JSONArray jArray = new JSONArray(data);
			   // A new array of exactly the JSON length replaces any earlier list, so a shorter
			   // file gives a shorter urilist.
			   urilist = new String[jArray.length()];
			   
			   for (int i = 0; i < jArray.length(); i++) {
				    JSONObject jsonObject = jArray.getJSONObject(i);
				     
				     urilist[i] = jsonObject.getString("imgurl");
				    
				}
			   
	       }  
		  catch (JSONException jse) {}
    	
    // Index 0 goes to the farm tile. The pairs that follow run 1 mammals, 2 carnivorous, 3
    // omnivorous, 4 herbivorous, 5 pets, 6 birds, 7 dinosaur, 8 water animals, 9 reptiles, 10
    // piano and 11 insects.
    RequestBuilder<Drawable> thumbnailRequest = Glide
    	    .with(this)
    	    .load(urilist[0]);
    	 
    	// Using the same drawable as placeholder and error keeps the tile showing its bundled art
    	// while the image loads and when the download fails.
    	RequestOptions requestOptions = new RequestOptions()
    .placeholder(R.drawable.farm_dash)
    .error(R.drawable.farm_dash)
    
    ;
    	thumbnailRequest.apply(requestOptions);
    	// Glide.with(this) ties the request to this activity's lifecycle, so the request is
    	// cleared when the activity is destroyed.
    	thumbnailRequest.into((ImageView) findViewById(R.id.farm));
    
    RequestBuilder<Drawable> thumbnailRequest2 = Glide
    	    .with(this)
    	    .load(urilist[1]);
    
    	 
    	RequestOptions requestOptions2 = new RequestOptions()
    .placeholder(R.drawable.mammals_dash)
    .error(R.drawable.mammals_dash);
    	thumbnailRequest2.apply(requestOptions2);
    	thumbnailRequest2.into((ImageView) findViewById(R.id.mammals));
    
    RequestBuilder<Drawable> thumbnailRequest3 = Glide
    	    .with(this)
    	    .load(urilist[2]);
    
    	 
    	RequestOptions requestOptions3 = new RequestOptions()
    .placeholder(R.drawable.carnivores_dash)
    .error(R.drawable.carnivores_dash);
    	thumbnailRequest3.apply(requestOptions3);
    	thumbnailRequest3.into((ImageView) findViewById(R.id.carnivorous));
    
    RequestBuilder<Drawable> thumbnailRequest4 = Glide
    	    .with(this)
    	    .load(urilist[3]);
    
    	 
    	RequestOptions requestOptions4 = new RequestOptions()
    .placeholder(R.drawable.omnivores_dash)
    .error(R.drawable.omnivores_dash);
    	thumbnailRequest4.apply(requestOptions4);
    	thumbnailRequest4.into((ImageView) findViewById(R.id.omnivorous));
    
    RequestBuilder<Drawable> thumbnailRequest5 = Glide
    	    .with(this)
    	    .load(urilist[4]);
    
    	 
    	RequestOptions requestOptions5 = new RequestOptions()
    .placeholder(R.drawable.herbivores_dash)
    .error(R.drawable.herbivores_dash);
    	thumbnailRequest5.apply(requestOptions5);
    	thumbnailRequest5.into((ImageView) findViewById(R.id.herbivorous));
    
    RequestBuilder<Drawable> thumbnailRequest6 = Glide
    	    .with(this)
    	    .load(urilist[5]);
    
    	 
    	RequestOptions requestOptions6 = new RequestOptions()
    .placeholder(R.drawable.pets_dash)
    .error(R.drawable.pets_dash);
    	thumbnailRequest6.apply(requestOptions6);
    	thumbnailRequest6.into((ImageView) findViewById(R.id.pets));
    
    RequestBuilder<Drawable> thumbnailRequest7 = Glide
    	    .with(this)
    	    .load(urilist[6]);
    	 
    	RequestOptions requestOptions7 = new RequestOptions()
    .placeholder(R.drawable.birds_dash)
    .error(R.drawable.birds_dash);
    	thumbnailRequest7.apply(requestOptions7);
    	thumbnailRequest7.into((ImageView) findViewById(R.id.birds));
    
    RequestBuilder<Drawable> thumbnailRequest8 = Glide
    	    .with(this)
    	    .load(urilist[7]);
    
    	 
    	RequestOptions requestOptions8 = new RequestOptions()
    .placeholder(R.drawable.dino_dash)
    .error(R.drawable.dino_dash);
    	thumbnailRequest8.apply(requestOptions8);
    	thumbnailRequest8.into((ImageView) findViewById(R.id.dinosaur));
    
    RequestBuilder<Drawable> thumbnailRequest9 = Glide
    	    .with(this)
    	    .load(urilist[8]);
    
    	 
    	RequestOptions requestOptions9 = new RequestOptions()
    .placeholder(R.drawable.water_dash)
    .error(R.drawable.water_dash);
    	thumbnailRequest9.apply(requestOptions9);
    	thumbnailRequest9.into((ImageView) findViewById(R.id.wateranimals));
    
    RequestBuilder<Drawable> thumbnailRequest10 = Glide
    	    .with(this)
    	    .load(urilist[9]);
    
    	 
    	RequestOptions requestOptions10 = new RequestOptions()
    .placeholder(R.drawable.reptiles_dash)
    .error(R.drawable.reptiles_dash);
    	thumbnailRequest10.apply(requestOptions10);
    	thumbnailRequest10.into((ImageView) findViewById(R.id.reptiles));
    
    RequestBuilder<Drawable> thumbnailRequest11 = Glide
    	    .with(this)
    	    .load(urilist[10]);
    
    	 
    	RequestOptions requestOptions11 = new RequestOptions()
    .placeholder(R.drawable.animalspiano)
    .error(R.drawable.animalspiano);
    	thumbnailRequest11.apply(requestOptions11);
    	thumbnailRequest11.into((ImageView) findViewById(R.id.animalspiano));
    
    RequestBuilder<Drawable> thumbnailRequest12 = Glide
    	    .with(this)
    	    .load(urilist[11]);
    
    	 
    	RequestOptions requestOptions12 = new RequestOptions()
    .placeholder(R.drawable.insects_dash)
    .error(R.drawable.insects_dash);
    	thumbnailRequest12.apply(requestOptions12);
    	thumbnailRequest12.into((ImageView) findViewById(R.id.insects));
    
    // The thirteenth URL, at index 12, goes to backdrop1 rather than to a tile, with the abc
    // drawable as its fallback.
    RequestBuilder<Drawable> thumbnailRequest13 = Glide
    	    .with(this)
    	    .load(urilist[12]);
    
    	 
    	RequestOptions requestOptions13 = new RequestOptions()
    .placeholder(R.drawable.abc)
    .error(R.drawable.abc);
    	thumbnailRequest13.apply(requestOptions13);
    	thumbnailRequest13.into((ImageView) findViewById(R.id.backdrop1));
    
    }
}
