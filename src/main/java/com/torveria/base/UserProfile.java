/*
 * Holds the player's settings, progress, spell stock, spell usage and kill tallies in public
 * fields on one lazily created shared instance, and persists them to a private SharedPreferences
 * file named DATA. init must run first: it opens the preferences and calls load, which overwrites
 * field defaults with any saved values. save writes every field back as one JSON string under a
 * single key, while the username and Facebook id live in separate entries that load and save never
 * touch. Each preference access catches exceptions and passes them to
 * StartActivity.reportException instead of throwing.
 */
package com.torveria.base;

import android.content.Context;
import android.content.SharedPreferences;

import com.torveria.aisha.basic.StartActivity;

import org.json.JSONObject;

public class UserProfile
{
	public static UserProfile instance;

	/**
	 * Returns the same object on every call after the first; that object has no preferences until
	 * init is called on it.
	 */
	public static UserProfile getInstance()
	{
		if (instance == null)
		{
			instance = new UserProfile();
		}
		return instance;
	}

	private Context context = null;
	private SharedPreferences preferences = null;
	
	/**
	 * User Settings Storage
	 */
        public boolean music = true;                    //Toggle Background music
        public boolean sound = true;                    //Toggle sound effects
        public int locale = 0;
        public boolean localeChanged = false;
        public int highScore = 0;                       //Player's best score
        public int level = 1;                           //Current player level
        
        public int coins = 0;
        /**
         * Starting spell stock for a fresh profile; load replaces these only when a saved value
         * exists for the key.
         */
        public int gravityCount = 10;
        public int absorbCount = 10;
        public int destroyCount = 25;
        public int defendCount = 10;
        public float sensitivity = 2;
        
        public int useAbsorbSpellCount = 0;
        public int useGravitySpellCount = 0;
        public int useDestroySpellCount = 0;
        public int useDefendSpellCount = 0;
        
        public int killSpiderCount = 0;
        public int killScorpionCount = 0;        
        public int killFrogCount = 0;
        public int killCrowCount = 0;
        public int killLavaFlyCount = 0;
        public int killEvilCount = 0;
       		    
	public void init(Context con)
	{
		context = con;
		
		// MODE_PRIVATE keeps the file to this app; load must follow, because until then every
		// field still holds its default.
		preferences = context.getSharedPreferences("DATA", Context.MODE_PRIVATE);
		load();
	}

	public void load()
	{
            try 
            {
            	// The empty default marks a first run: the length check then skips parsing and
            	// every field keeps its initial value.
            	String strUserProfileAsCode = preferences.getString("profileAsCode", "");
            	if (strUserProfileAsCode != null && strUserProfileAsCode.length() > 0)
            	{
        	    	// A malformed string makes this constructor throw before any field is
        	    	// assigned, so the catch leaves the profile unchanged.
        	    	JSONObject code = new JSONObject(strUserProfileAsCode);
        	    
        	    	// Each opt call falls back to the field's current value, so a key absent from
        	    	// saved data keeps the default instead of zeroing it.
        	    	sound = code.optBoolean("sound", sound);
        	    	music = code.optBoolean("music", music);
        	    
        	    	// The key is spelled sensivityvalue here and in save; both must stay identical
        	    	// or saved sensitivity is lost. optDouble returns a double, narrowed here to
        	    	// float.
        	    	sensitivity = (float)code.optDouble("sensivityvalue", sensitivity);
        	    	highScore = code.optInt("highScore", highScore);
        	    	level = code.optInt("level", level);
        	    	locale = code.optInt("locale", locale);
        	    	localeChanged = code.optBoolean("isLocaleChanged", localeChanged);
        	    	coins = code.optInt("coins", coins);
        	    	
        	    	gravityCount = code.optInt("gravityCount", gravityCount);
        	    	absorbCount = code.optInt("absorbCount", absorbCount);
        	    	destroyCount = code.optInt("destroyCount", destroyCount);
        	    	defendCount = code.optInt("defendCount", defendCount);
        	    	
        	    	killSpiderCount = code.optInt("killSpiderCount", killSpiderCount);
        	    	killScorpionCount = code.optInt("killScorpionCount", killScorpionCount);
        	    	killFrogCount = code.optInt("killFrogCount", killFrogCount);
        	    	killCrowCount = code.optInt("killCrowCount", killCrowCount);
        	    	killLavaFlyCount = code.optInt("killLavaFlyCount", killLavaFlyCount);
        	    	killEvilCount = code.optInt("killEvilCount", killEvilCount);

        	    	useAbsorbSpellCount = code.optInt("useAbsorbSpellCount", useAbsorbSpellCount);
        	    	useGravitySpellCount = code.optInt("useGravitySpellCount", useGravitySpellCount);
        	    	useDestroySpellCount = code.optInt("useDestroySpellCount", useDestroySpellCount);
        	    	useDefendSpellCount = code.optInt("useDefendSpellCount", useDefendSpellCount);        	    	
            	}
            }
            catch (Exception ex)
            {
                StartActivity.reportException(ex);
            }	
	}

	public void save()
	{
		try
		{
			// These keys must match the ones load reads one for one; a field added on only one
			// side is either never saved or never restored.
			JSONObject code = new JSONObject();
			{
				code.put("sound", sound);		
				code.put("highScore", highScore);
				code.put("level", level);
				code.put("sensivityvalue", sensitivity);
				code.put("locale", locale);
				code.put("isLocaleChanged", localeChanged);
				code.put("music", music);
				code.put("coins", coins);
				
				code.put("gravityCount", gravityCount);
				code.put("absorbCount", absorbCount);
				code.put("destroyCount", destroyCount);
				code.put("defendCount", defendCount);
				
				code.put("killSpiderCount", killSpiderCount);
				code.put("killScorpionCount", killScorpionCount);
				code.put("killFrogCount", killFrogCount);
				code.put("killCrowCount", killCrowCount);
				code.put("killLavaFlyCount", killLavaFlyCount);
				code.put("killEvilCount", killEvilCount);
				
				code.put("useAbsorbSpellCount", useAbsorbSpellCount);
				code.put("useGravitySpellCount", useGravitySpellCount);
				code.put("useDestroySpellCount", useDestroySpellCount);
				code.put("useDefendSpellCount", useDefendSpellCount);
			}

			String strCode = code.toString();
			SharedPreferences.Editor preferenceEditor = preferences.edit();
			preferenceEditor.putString("profileAsCode", strCode);
			// commit writes synchronously on the calling thread, so save blocks until the data is
			// stored.
			preferenceEditor.commit();
		} 
		
		catch (Exception ex)
		{
			StartActivity.reportException(ex);
		}
	}
	
	public void setUsername(String username) 
	{
		try
		{
			// Save the username data to preferences
			SharedPreferences.Editor preferenceEditor = preferences.edit();
			preferenceEditor.putString("username", username);
			preferenceEditor.commit();
		}
        catch (Exception ex)
        {
			StartActivity.reportException(ex);
        }
	}

	/**
	 * Shared scratch field for the three getters below; each clears it first so a value from an
	 * earlier call cannot leak into the next result.
	 */
	String cachedText = null;

	public String getUsername() 
	{
		cachedText = null;
		try
		{
			// Before init, preferences is null and this throws; the catch reports it and the
			// getter falls back to Unknown.
			cachedText = preferences.getString("username", null);
		}
		catch (Exception ex)
		{
			StartActivity.reportException(ex);
			cachedText = null;
		}

		if (cachedText == null)
		{
			return "Unknown";
		}
		return cachedText;
	}
	
	public String getUserEmail()
	{
		cachedText = null;
		try
		{
			cachedText = preferences.getString("useremail", null);
		}
		catch (Exception ex)
		{
			StartActivity.reportException(ex);
			cachedText = null;
		}

		if (cachedText == null)
		{
			return "UnknownMail";
		}
		return cachedText;
	}
	
	public void setFacebookId(String id)
	{
		try
		{
			// Save the Facebook id to preferences
			SharedPreferences.Editor preferenceEditor = preferences.edit();
			// Kept as its own entry, so it survives save, which rewrites only profileAsCode.
			preferenceEditor.putString("facebookid", id);
			preferenceEditor.commit();
		}
        catch (Exception ex)
        {
			StartActivity.reportException(ex);
        }
	}
	
	public String getFacebookId()
	{
		cachedText = null;
		try
		{
			cachedText = preferences.getString("facebookid", null);
		}
		catch (Exception ex)
		{
			StartActivity.reportException(ex);
			cachedText = null;
		}

		if (cachedText == null)
		{
			return "UnknownId";
		}
		return cachedText;
	}
}
