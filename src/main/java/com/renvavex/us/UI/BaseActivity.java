package com.renvavex.us.UI;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import com.renvavex.us.R;

/**
 * Screen with the toolbar of layout/toolbar: its title text and, where asked, a back arrow that
 * closes the screen.
 */
public class BaseActivity extends AppCompatActivity {
    public TextView tvTital;

    public void setToolbarData1(int title, boolean isBack) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(isBack);
        tvTital = findViewById(R.id.tvTital);
        tvTital.setText(title);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
