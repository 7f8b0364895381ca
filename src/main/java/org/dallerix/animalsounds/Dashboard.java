package org.dallerix.animalsounds;

import android.app.Activity;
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
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import b.b.k.l;
import b.b.k.o;
import b.b.k.w;
import b.b.k.z;
import b.b.m.a.d_2;

import c.b.a.h_2;
import c.c.b.b.a.e_2;
import c.c.b.b.a.p;
import c.c.b.b.g.a.cn2;
import c.c.b.b.g.a.d0;
import c.c.b.b.g.a.i;
import c.c.b.b.g.a.lo2;
import c.c.b.b.g.a.mo2;
import c.c.b.b.g.a.no2;
import c.c.b.b.g.a.oo2;
import c.c.b.b.g.a.ra;
import c.c.b.b.g.a.s;
import c.c.b.b.g.a.tk;
import c.c.b.b.g.a.vl2;
import c.c.b.b.g.a.xa;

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

import ui.appbar.title.CollapsingTitleListener;

/**
 * Home screen of the app: shows the animal category tiles, plays the jungle sound, shows a daily
 * promo when online and handles the two-step back-to-exit flow.
 */
public class Dashboard extends l implements NavigationView.a_2, View.OnClickListener {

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
	public String languageCode; 
	public Locale locale;
	/**
	 * Set by the first back press and cleared 3000 ms later; a second press while it is true
	 * counts as the exit request.
	 */
	public boolean doubleBackToExitPressedOnce = false;
	public c.c.b.b.a.l mInterstitialAd;
	public TextView promotxt;
	public MediaPlayer mp;
	public ImageView promo;
    public FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Image URLs read from the daily promo asset, in tile order; see parseImageUrls for the index
     * of each tile.
     */
    public String [] urilist;
    public String dayPromo;

    public void onCreate(Bundle savedInstanceState) {
	
    	
        super.onCreate(savedInstanceState);
        
          // The locale must be applied before setContentView so the layout and strings resolve in
          // the chosen language. With no saved choice the code falls back to "en".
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
           o delegate = (o) s();
           // Installs the toolbar as the action bar. This only runs when the host is an Activity.
           if (delegate.d instanceof Activity) {
               delegate.G();
               b.b.k.a_2 currentActionBar = delegate.i_2;
               // A decor-provided action bar cannot be replaced by a Toolbar, so the theme must
               // not request one.
               if (currentActionBar instanceof z) {
                   throw new IllegalStateException("This Activity already has an action bar supplied by the window decor. Do not request Window.FEATURE_SUPPORT_ACTION_BAR and set windowActionBar to false in your theme to use a Toolbar instead.");
               }
               delegate.j_2 = null;
               if (currentActionBar != null) {
                   currentActionBar.h();
               }
               if (toolbar != null) {
                   Object host = delegate.d;
                   // The toolbar action bar takes the activity title when the host is an Activity,
                   // otherwise the delegate's stored title.
                   w toolbarActionBar = new w(toolbar, host instanceof Activity ? ((Activity) host).getTitle() : delegate.k, delegate.g);
                   delegate.i_2 = toolbarActionBar;
                   delegate.f.setCallback(toolbarActionBar.c);
               } else {
                   delegate.i_2 = null;
                   delegate.f.setCallback(delegate.g);
               }
               delegate.g();
           }
        
           CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
           collapsingToolbarLayout.setTitle(getResources().getString(R.string.app_name));

           final AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.appbar);
           appBarLayout.setExpanded(true);
           appBarLayout.a(new CollapsingTitleListener(this, collapsingToolbarLayout));
           
           //Obtain the FirebaseAnalytics instance.
           mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
           Bundle bundle = new Bundle();
           bundle.putInt("item_id", 1);
           bundle.putString("item_name", "Animal_Sounds_Home");
           // Logs one home-screen event each time the dashboard is created.
           mFirebaseAnalytics.a("Animal_Sounds_Home", bundle);
           
           c.c.b.b.a.x.c_2 initListener = new c.c.b.b.a.x.c_2() {
   		    @Override
   			public void a(c.c.b.b.a.x.b_2 initializationStatus) {
   		    }
   		  };

           // Initialize the mobile ads SDK
           mo2 adsSettings = mo2.e();
           // Ads setup is guarded by the settings lock so that concurrent callers see a consistent
           // state. If setup is already in progress (d), the listener is only queued. If it has
           // already finished (e), the queue is processed. Otherwise this call starts setup.
           synchronized (adsSettings.b) {
               if (adsSettings.d) {
                   mo2.e().a.add(initListener);
               } else if (adsSettings.e) {
                   adsSettings.a();
               } else {
                   // Marked in progress before any remote call, so a second caller that arrives
                   // during setup only queues its listener.
                   adsSettings.d = true;
                   mo2.e().a.add(initListener);
                   try {
                       if (ra.b == null) {
                           ra.b = new ra();
                       }
                       ra.b.a(this, null);
                       adsSettings.d(this);
                       adsSettings.c_4.J1(adsSettings.new a_2(null));
                       adsSettings.c_4.b4(new xa());
                       adsSettings.c_4.initialize();
                       cn2 settingManager = adsSettings.c_4;
                       lo2 initCallback = new lo2(adsSettings, this);
                       settingManager.C7(null, new c.c.b.b.e.b_2<>(initCallback));
                       // A request configuration is pushed only when one of its two fields differs
                       // from -1.
                       if (adsSettings.g.a != -1 || adsSettings.g.b != -1) {
                           p requestConfiguration = adsSettings.g;
                           try {
                               adsSettings.c_4.a5(new i(requestConfiguration));
                           } catch (RemoteException e) {
                               c.c.b.a.j.r.a.c_2.B1("Unable to set request configuration parcel.", e);
                           }
                       }
                       d0.a(this);
                       s<Boolean> initFlag = d0.M2;
                       // When the flag is off and the reported value does not end with "0", setup
                       // is finished locally by posting the listener to the main thread.
                       if (!vl2.j.f.a(initFlag).booleanValue() && !adsSettings.b().endsWith("0")) {
                           c.c.b.a.j.r.a.c_2.L1("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                           adsSettings.h = new no2(adsSettings);
                           tk.b.post(new oo2(adsSettings, initListener));
                       }
                   } catch (RemoteException e) {
                       c.c.b.a.j.r.a.c_2.D1("MobileAdsSettingManager initialization failed", e);
                   }
               }
           }
          
           
           // The interstitial is loaded once per dashboard creation. onKeyDown shows it only once
           // it reports loaded.
           mInterstitialAd = new c.c.b.b.a.l(this);
   		   mInterstitialAd.d(getResources().getString(R.string.interstitital_ad_unit_id));

           e_2.a_2 builder = new e_2.a_2();
           e_2 adRequest = new e_2(builder);
           mInterstitialAd.b(adRequest);

           // Both callbacks lead to the exit screen, so the exit flow continues whether the ad
           // closes or fails.
           mInterstitialAd.c(new c.c.b.b.a.c_2() {
          	      
           	public void w() {
           		
           		startActivity(new Intent(getApplicationContext(),
	                       Exit.class));
           	}
           	
           	public void p()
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
           promo = (ImageView) findViewById(R.id.myappads);
           
           Configuration cfg = getResources().getConfiguration(); 
   	    String country = cfg.locale.getDisplayCountry();
   	    	
   	 	

        // Neighbouring tiles alternate zoom in and zoom out.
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

           // Every tile, including the promo image, is routed through onClick by view id.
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
        b.b.k.c_2 toggle = new b.b.k.c_2(
                this, drawer, toolbar, R.string.app_name, R.string.app_name);
        drawer.setDrawerListener(toggle);

        // Sync the drawer indicator with the current drawer state
        View startDrawer = toggle.b.e(Gravity.START);
        // Sets the indicator to fully open (1.0) if the start drawer is open, otherwise to closed
        // (0.0).
        toggle.e((startDrawer != null ? toggle.b.n(startDrawer) : false) ? 1.0F : 0.0F);
        if (toggle.e) {
            d_2 arrowDrawable = toggle.c;
            View openDrawer = toggle.b.e(Gravity.START);
            // The accessibility description uses the close text while the drawer is open and the
            // open text otherwise.
            int descriptionRes = (openDrawer != null ? toggle.b.n(openDrawer) : false) ? toggle.g : toggle.f;
            if (!toggle.i && !toggle.a.b()) {
                Log.w("ActionBarDrawerToggle",
                        "DrawerToggle may not show up because NavigationIcon is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
                // The warning is logged once, because the flag is set after the first time.
                toggle.i = true;
            }
            toggle.a.a(arrowDrawable, descriptionRes);
        }

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        
    try
    {
        // MediaPlayer.create returns null when it cannot create the player. In that case start()
        // throws a NullPointerException, which is caught so the screen still opens without sound.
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

    	    	// The promo images are remote URLs, so they are only loaded when a network is
    	    	// connected. With no network the tiles keep their bundled images.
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
		
		switch (v.getId()) {
		
		

		// Each tile opens its category screen and finishes the dashboard, so back from the
		// category does not return to this instance.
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
			
	case R.id.myappads:
			
			// The store package changes with the weekday. Each day matches the promo text set in
			// loadDailyPromo, for example Tuesday gives birdsounds and "100 Bird Sounds".
			Calendar calendar = Calendar.getInstance();
			int day = calendar.get(Calendar.DAY_OF_WEEK);
			// Default package, used if the day does not match any case.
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
    
    
    public void onBackPressed() {
        
        // On the second press within the 3000 ms window the exit call is made and the flag stays
        // set.
        if (doubleBackToExitPressedOnce) {
            g.a();
            
            return;
        }

        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();

        // Clears the flag after 3000 ms, so two presses more than three seconds apart each count
        // as a first press.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;                       
            }
        }, 3000);
    }
    
    @Override
    public void onResume() {
    	
    	super.onResume();
    	
    }
    
    @Override
    public void onPause()
    {
    	super.onPause();
    	
    	// The sound stops whenever the screen leaves the foreground. It is not restarted in
    	// onResume.
    	releasePlayer();

    }
    
	/**
	 * Safe to call more than once: mp is set to null after release, so a later call does nothing.
	 * Both onPause and onDestroy rely on this.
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
    	
    	releasePlayer();
    }

    
    
    @Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		
		// Opens the language screen. The chosen language takes effect the next time a screen
		// applies it in onCreate.
		case R.id.country:
			startActivity(new Intent(getApplicationContext(), Langsettings.class));
			break;
			
		
		

		default:
			
			break;
		}
		// Always passes the item on to the superclass, including the handled language item.
		return super.onOptionsItemSelected(item);
	}

//Back button
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Consumes every back key press by returning true. It never reaches the superclass for
		// this key.
		if (keyCode == KeyEvent.KEYCODE_BACK) { 
			
			
			// Only the second press within the window leaves: it shows the ad if loaded, otherwise
			// it opens the exit screen directly.
			if(doubleBackToExitPressedOnce)
			{
			// Show the interstitial if it is loaded, otherwise open the exit screen
			if(mInterstitialAd.a()){
			
				mInterstitialAd.f();
				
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
			
			// The player is released before leaving so the sound does not keep playing over the
			// exit screen.
			releasePlayer();
		}

		    // The ad listener is replaced on every back press. Its close, failure and other
		    // callbacks all open the exit screen, so the user reaches it even if the ad fails.
		    mInterstitialAd.c(new c.c.b.b.a.c_2() {

		        @Override
		        public void F() {
		        }

		        @Override
		        public void p() {
		            try {
		                Intent intent = new Intent(Dashboard.this, Exit.class);
		                startActivity(intent);
		            } catch (ActivityNotFoundException e) {
		            }
		        }

		        @Override
		        public void r(int errorCode) {
		            try {
		                Intent intent = new Intent(Dashboard.this, Exit.class);
		                startActivity(intent);
		            } catch (ActivityNotFoundException e) {
		            }
		        }

		        @Override
		        public void w() {
		            try {
		                Intent intent = new Intent(Dashboard.this, Exit.class);
		                startActivity(intent);
		            } catch (ActivityNotFoundException e) {
		            }
		        }
		    });

		    // Arms the second-press window. This runs on every press, including the exiting one.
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
			return super.onKeyDown(keyCode, event);
		}
	
	}

    /**
     * Returns the whole asset as a UTF-8 string, or null if it cannot be opened or read. Callers
     * must handle the null.
     */
    public String readAsset(String fileName) {
	    
    	InputStream is = null;
    	String mResponse = null;
	    try {
		    is = getAssets().open(fileName);
		    // The buffer size is taken from available(), which for packaged assets is the full
		    // file length.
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
	    	// Closes the stream again when an exception happened before the close in the try
	    	// block.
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
     * Picks the weekday's promo: the asset with image URLs, the promo picture and the label. The
     * default case repeats Sunday.
     */
    public final void loadDailyPromo()
    {
    	try
    	{
    	Calendar calendar = Calendar.getInstance();
		int day = calendar.get(Calendar.DAY_OF_WEEK);
		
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
     * Expects a JSON array of objects, each with an "imgurl" string. Order matters: 0 farm, 1
     * mammals, 2 carnivores, 3 omnivores, 4 herbivores, 5 pets, 6 birds, 7 dinosaur, 8 water
     * animals, 9 reptiles, 10 animals piano, 11 insects, 12 backdrop1. At least 13 entries are
     * read.
     */
    public final void parseImageUrls(String data)
    {
    	
    	try{
			   JSONArray jArray = new JSONArray(data);
			   // The array is sized to the JSON length, so an array with fewer than 13 entries
			   // leaves later indexes out of range.
			   urilist = new String[jArray.length()];
			   
			   for (int i = 0; i < jArray.length(); i++) {
				    JSONObject jsonObject = jArray.getJSONObject(i);
				     
				    String imagearray = jsonObject.getString("imgurl");
				       
				     urilist[i] = imagearray;
				    
				}
			   
	       }  
		  catch (JSONException jse) {}
    	
    h_2<Drawable> thumbnailRequest = c.b.a.c_2
    	    .e(this)
    	    .j(urilist[0]);
    	 
    	// Each tile's request is given that tile's bundled drawable for both options, so the tile
    	// shows its local image while the remote one is unavailable.
    	c.b.a.q.d_2 requestOptions = new c.b.a.q.d_2()
    .k(R.drawable.farm_dash)
    .g(R.drawable.farm_dash)
    
    ;
    	thumbnailRequest.b(requestOptions);
    	thumbnailRequest.e((ImageView) findViewById(R.id.farm));
    
    h_2<Drawable> thumbnailRequest2 = c.b.a.c_2
    	    .e(this)
    	    .j(urilist[1]);
    
    	 
    	c.b.a.q.d_2 requestOptions2 = new c.b.a.q.d_2()
    .k(R.drawable.mammals_dash)
    .g(R.drawable.mammals_dash);
    	thumbnailRequest2.b(requestOptions2);
    	thumbnailRequest2.e((ImageView) findViewById(R.id.mammals));
    
    h_2<Drawable> thumbnailRequest3 = c.b.a.c_2
    	    .e(this)
    	    .j(urilist[2]);
    
    	 
    	c.b.a.q.d_2 requestOptions3 = new c.b.a.q.d_2()
    .k(R.drawable.carnivores_dash)
    .g(R.drawable.carnivores_dash);
    	thumbnailRequest3.b(requestOptions3);
    	thumbnailRequest3.e((ImageView) findViewById(R.id.carnivorous));
    
    h_2<Drawable> thumbnailRequest4 = c.b.a.c_2
    	    .e(this)
    	    .j(urilist[3]);
    
    	 
    	c.b.a.q.d_2 requestOptions4 = new c.b.a.q.d_2()
    .k(R.drawable.omnivores_dash)
    .g(R.drawable.omnivores_dash);
    	thumbnailRequest4.b(requestOptions4);
    	thumbnailRequest4.e((ImageView) findViewById(R.id.omnivorous));
    
    h_2<Drawable> thumbnailRequest5 = c.b.a.c_2
    	    .e(this)
    	    .j(urilist[4]);
    
    	 
    	c.b.a.q.d_2 requestOptions5 = new c.b.a.q.d_2()
    .k(R.drawable.herbivores_dash)
    .g(R.drawable.herbivores_dash);
    	thumbnailRequest5.b(requestOptions5);
    	thumbnailRequest5.e((ImageView) findViewById(R.id.herbivorous));
    
    h_2<Drawable> thumbnailRequest6 = c.b.a.c_2
    	    .e(this)
    	    .j(urilist[5]);
    
    	 
    	c.b.a.q.d_2 requestOptions6 = new c.b.a.q.d_2()
    .k(R.drawable.pets_dash)
    .g(R.drawable.pets_dash);
    	thumbnailRequest6.b(requestOptions6);
    	thumbnailRequest6.e((ImageView) findViewById(R.id.pets));
    
    h_2<Drawable> thumbnailRequest7 = c.b.a.c_2
    	    .e(this)
    	    .j(urilist[6]);
    	 
    	c.b.a.q.d_2 requestOptions7 = new c.b.a.q.d_2()
    .k(R.drawable.birds_dash)
    .g(R.drawable.birds_dash);
    	thumbnailRequest7.b(requestOptions7);
    	thumbnailRequest7.e((ImageView) findViewById(R.id.birds));
    
    h_2<Drawable> thumbnailRequest8 = c.b.a.c_2
    	    .e(this)
    	    .j(urilist[7]);
    
    	 
    	c.b.a.q.d_2 requestOptions8 = new c.b.a.q.d_2()
    .k(R.drawable.dino_dash)
    .g(R.drawable.dino_dash);
    	thumbnailRequest8.b(requestOptions8);
    	thumbnailRequest8.e((ImageView) findViewById(R.id.dinosaur));
    
    h_2<Drawable> thumbnailRequest9 = c.b.a.c_2
    	    .e(this)
    	    .j(urilist[8]);
    
    	 
    	c.b.a.q.d_2 requestOptions9 = new c.b.a.q.d_2()
    .k(R.drawable.water_dash)
    .g(R.drawable.water_dash);
    	thumbnailRequest9.b(requestOptions9);
    	thumbnailRequest9.e((ImageView) findViewById(R.id.wateranimals));
    
    h_2<Drawable> thumbnailRequest10 = c.b.a.c_2
    	    .e(this)
    	    .j(urilist[9]);
    
    	 
    	c.b.a.q.d_2 requestOptions10 = new c.b.a.q.d_2()
    .k(R.drawable.reptiles_dash)
    .g(R.drawable.reptiles_dash);
    	thumbnailRequest10.b(requestOptions10);
    	thumbnailRequest10.e((ImageView) findViewById(R.id.reptiles));
    
    h_2<Drawable> thumbnailRequest11 = c.b.a.c_2
    	    .e(this)
    	    .j(urilist[10]);
    
    	 
    	c.b.a.q.d_2 requestOptions11 = new c.b.a.q.d_2()
    .k(R.drawable.animalspiano)
    .g(R.drawable.animalspiano);
    	thumbnailRequest11.b(requestOptions11);
    	thumbnailRequest11.e((ImageView) findViewById(R.id.animalspiano));
    
    h_2<Drawable> thumbnailRequest12 = c.b.a.c_2
    	    .e(this)
    	    .j(urilist[11]);
    
    	 
    	c.b.a.q.d_2 requestOptions12 = new c.b.a.q.d_2()
    .k(R.drawable.insects_dash)
    .g(R.drawable.insects_dash);
    	thumbnailRequest12.b(requestOptions12);
    	thumbnailRequest12.e((ImageView) findViewById(R.id.insects));
    
    h_2<Drawable> thumbnailRequest13 = c.b.a.c_2
    	    .e(this)
    	    .j(urilist[12]);
    
    	 
    	c.b.a.q.d_2 requestOptions13 = new c.b.a.q.d_2()
    .k(R.drawable.abc)
    .g(R.drawable.abc);
    	thumbnailRequest13.b(requestOptions13);
    	thumbnailRequest13.e((ImageView) findViewById(R.id.backdrop1));
    
    }
}
