/*
 * Applies a loaded cloud backup to the local player profile. The callback method casts the result
 * it receives and hands it to handleRestore. handleRestore turns the loaded content into a String,
 * parses it as JSON, copies each known counter into the UserProfile singleton, saves the profile
 * and shows a success toast. SocialManager.restoreProgress registers this callback, and the JSON
 * keys read here are the ones backupProgress writes.
 */
package com.torveria.social;

import android.widget.Toast;

import com.torveria.aisha.basic.R;
import com.torveria.aisha.basic.StartActivity;
import com.torveria.base.UserProfile;

import org.json.JSONException;
import org.json.JSONObject;

class RestoreResultCallback implements com.google.android.gms.common.api.g {

    final SocialManager manager;

    RestoreResultCallback(SocialManager social) {
        this.manager = social;
    }

    @Override
    public void a(com.google.android.gms.common.api.f result) {
        handleRestore((com.google.android.gms.a.c.c_2) result);
    }

    public void handleRestore(com.google.android.gms.a.c.c_2 loadResult) {
        com.google.android.gms.a.c.a status = loadResult.c();
        com.google.android.gms.a.c.b snapshot = loadResult.n_();

        // With no snapshot or no content, nothing is restored. An error toast appears only when
        // status is non-null; otherwise the call ends without any feedback.
        if(snapshot != null && snapshot.e() != null)
        {
            JSONObject deserialized = null;
            try {
                deserialized = new JSONObject(new String(snapshot.e()));
            } catch (JSONException e) {
                StartActivity.reportException(e);
            }
            // A parse failure is reported above and leaves deserialized null, so the profile is
            // left untouched and only the error toast is shown.
            if (deserialized == null) {
                Toast.makeText(manager.activity, manager.activity.getString(R.string.error_msg), Toast.LENGTH_SHORT).show();
                return;
            }

            // Each optInt falls back to the field's current value, so a key that is missing or not
            // convertible to an int leaves that field unchanged. For example, a backup without
            // coins keeps the local coin count. A key renamed on only one side, here or in
            // backupProgress, therefore drops that field from restores without any error.
            UserProfile.getInstance().highScore = deserialized.optInt("highScore", UserProfile.getInstance().highScore);
            UserProfile.getInstance().level = deserialized.optInt("level", UserProfile.getInstance().level);
            UserProfile.getInstance().coins = deserialized.optInt("coins", UserProfile.getInstance().coins);
            UserProfile.getInstance().gravityCount = deserialized.optInt("gravityCount", UserProfile.getInstance().gravityCount);
            UserProfile.getInstance().absorbCount = deserialized.optInt("absorbCount", UserProfile.getInstance().absorbCount);
            UserProfile.getInstance().destroyCount = deserialized.optInt("destroyCount", UserProfile.getInstance().destroyCount);
            UserProfile.getInstance().defendCount = deserialized.optInt("defendCount", UserProfile.getInstance().defendCount);
            UserProfile.getInstance().killSpiderCount = deserialized.optInt("killSpiderCount", UserProfile.getInstance().killSpiderCount);
            UserProfile.getInstance().killScorpionCount = deserialized.optInt("killScorpionCount", UserProfile.getInstance().killScorpionCount);
            UserProfile.getInstance().killFrogCount = deserialized.optInt("killFrogCount", UserProfile.getInstance().killFrogCount);
            UserProfile.getInstance().killCrowCount = deserialized.optInt("killCrowCount", UserProfile.getInstance().killCrowCount);
            UserProfile.getInstance().killLavaFlyCount = deserialized.optInt("killLavaFlyCount", UserProfile.getInstance().killLavaFlyCount);
            UserProfile.getInstance().killEvilCount = deserialized.optInt("killEvilCount", UserProfile.getInstance().killEvilCount);
            UserProfile.getInstance().useAbsorbSpellCount = deserialized.optInt("useAbsorbSpellCount", UserProfile.getInstance().useAbsorbSpellCount);
            UserProfile.getInstance().useGravitySpellCount = deserialized.optInt("useGravitySpellCount", UserProfile.getInstance().useGravitySpellCount);
            UserProfile.getInstance().useDestroySpellCount = deserialized.optInt("useDestroySpellCount", UserProfile.getInstance().useDestroySpellCount);
            UserProfile.getInstance().useDefendSpellCount = deserialized.optInt("useDefendSpellCount", UserProfile.getInstance().useDefendSpellCount);
            // Saving happens only after all seventeen fields are assigned, so a restore is
            // persisted as one update and not field by field.
            UserProfile.getInstance().save();
            Toast.makeText(manager.activity, manager.activity.getString(R.string.restore_success), Toast.LENGTH_SHORT).show();
        }
        else if(status != null) {
            Toast.makeText(manager.activity, manager.activity.getString(R.string.error_msg), Toast.LENGTH_SHORT).show();
        }
    }
}
