/*
 * Activity that stores itself and its application context in AppState's static fields on creation,
 * so code without an activity reference can reach them.
 */
package app.camera.control;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Main activity of the other version of the app: it makes itself the activity the app's views and
 * tasks reach through AppState.
 */
public class AppDelegate extends AppCompatActivity {
    /** The view that takes the focus when the soft keyboard closes. */
    public View focusView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppState.context = getApplicationContext();
        AppState.activity = this;
        AppState.appDelegate = this;
        AppState.mainActivity = this;
        AppState.app = this;
        AppState.appContext = this;
        // getDecorView creates the decor view if needed, so focusView is never null after
        // onCreate.
        focusView = getWindow().getDecorView();
    }
}
