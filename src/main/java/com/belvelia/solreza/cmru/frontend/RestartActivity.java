/*
 * Restarts the app: kills the process whose id arrives in the RestartActivity.main_pid extra,
 * launches the licence activity as a new launcher task, then finishes and kills its own process.
 */
package com.belvelia.solreza.cmru.frontend;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;

/*
 * アプリの再起動処理を行う
 */
public class RestartActivity extends Activity {
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the extra is absent, -1 is passed as the pid.
        Process.killProcess(getIntent().getIntExtra("RestartActivity.main_pid", -1));
        Intent intent = new Intent(Intent.ACTION_MAIN);
        Context context = getApplicationContext();
        intent.setComponent(new ComponentName("com.belvelia.solreza.cmru", "com.belvelia.solreza.cmru.ui.init.NkLLicenceActivity"));
        intent.removeCategory(Intent.CATEGORY_DEFAULT);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // NEW_TASK is needed because the launch goes through the application context rather than
        // an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("param", -1);

        context.startActivity(intent);
        finish();
        // Killing its own process comes last, after the launch request and finish have been
        // issued.
        Process.killProcess(Process.myPid());
    }
}
