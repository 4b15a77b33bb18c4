/*
 * Keeps the registered account's email, CLM token and mdata, and NIS token in the private
 * RegisteredAccountSetting SharedPreferences file. Each save rejects an empty string with
 * IllegalArgumentException. Each save or removal goes through apply, which commits in memory at
 * once and writes to disk in the background.
 */
package solreza.backend;

import android.content.Context;
import android.content.SharedPreferences;

public final class RegisteredAccountStore extends Base64Utils
{
    public final SharedPreferences prefs;
    
    public RegisteredAccountStore(Context context)
    {
        // Bind to the registered account preferences file
        this.prefs = context.getSharedPreferences("RegisteredAccountSetting", Context.MODE_PRIVATE);
    }
    
    /**
     * The NIS token is kept; clearNisToken must be called separately to remove it.
     */
    public final void clearRegisteredAccount()
    {
        // Clear the email address
        this.prefs.edit().remove("RegisteredAccountEmail").apply();
        // Clear CLM credentials
        this.clearClmCredentials();
    }
    
    public final void saveClmMdata(String mDataString)
    {
        // A null argument fails here with NullPointerException from length(); the other save
        // methods behave the same.
        if (mDataString.length() == 0)
        {
            throw new IllegalArgumentException("mdata length is invalid");
        }
        // Write the specified String value with the specified name
        this.prefs.edit().putString("ClmMdata", mDataString).apply();
    }
    
    public final void saveClmToken(String token)
    {
        if (token.length() == 0)
        {
            throw new IllegalArgumentException("CLM token length is invalid");
        }
        this.prefs.edit().putString("ClmToken", token).apply();
    }
    
    public final void saveNisToken(String token)
    {
        if (token.length() == 0)
        {
            throw new IllegalArgumentException("NIS token length is invalid");
        }
        
        this.prefs.edit().putString("NisToken", token).apply();
    }
    
    public final void saveRegisteredEmail(String emailAddress)
    {
        if (emailAddress.length() == 0)
        {
            throw new IllegalArgumentException("Email length is invalid");
        }
        
        this.prefs.edit().putString("RegisteredAccountEmail", emailAddress).apply();
    }
    
    public final void clearClmCredentials()
    {
        // The two removals are applied as separate edits rather than one.
        this.prefs.edit().remove("ClmToken").apply();
        this.prefs.edit().remove("ClmMdata").apply();
    }
    
    public final void clearNisToken()
    {
        this.prefs.edit().remove("NisToken").apply();
    }
}
