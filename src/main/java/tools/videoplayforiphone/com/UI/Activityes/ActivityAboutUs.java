/*
 * Shows an About screen whose version label combines the installed app's label with its version
 * name. onCreate sets the layout and toolbar, then init colours the status bar and fills the label
 * using the static getAppName helper.
 */
package tools.videoplayforiphone.com.UI.Activityes;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.renvavex.us.R;
import com.renvavex.us.UI.BaseActivity;

public class ActivityAboutUs extends BaseActivity {

    TextView tv_version;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);

        setToolbarData1(R.string.app_name, true);
        init();
    }

    /**
     * On API 21 and above the window must be flagged to draw system bar backgrounds before
     * setStatusBarColor has any effect, so the flag is added first.
     */
    public void init() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimaryDark));
        }
        tv_version = findViewById(R.id.version_name);
        try {
            String versionname = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            String AppName = getAppName(getApplicationContext(), getPackageName());
            // For example, a label "Player" and version name "2.1" give "Player (V 2.1)"; if the
            // package lookup throws, the label keeps its layout text.
            tv_version.setText(AppName + " (V " + versionname + ")");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up the application label for packagename through the PackageManager; when the package
     * is not found the exception is ignored and the initial empty value is returned instead.
     */
    static public String getAppName(Context context, String packagename) {
        String appName = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packagename, 0);
            appName = packageManager.getApplicationLabel(applicationInfo).toString();
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return appName;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }
}
