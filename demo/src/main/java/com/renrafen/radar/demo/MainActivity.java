/*
 * Demo screen for the radar thumbnail: it starts at a fixed position, requests the radar key, and
 * moves the thumbnail to a new position each time the button is pressed.
 */
package com.renrafen.radar.demo;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.renrafen.radar.AmberRadarThumbView;
import com.renrafen.radar.RadarKey;

public class MainActivity extends AppCompatActivity {

    private Button mBtnJump;
    private AmberRadarThumbView mAmberRadarThumbView;
    private double mLat = 39.92;
    private double mLon = 116.43;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mBtnJump = findViewById(R.id.btn_jump);
        mAmberRadarThumbView = findViewById(R.id.rl_small);
        mAmberRadarThumbView.updateLatLng(this.mLat, this.mLon);



        RadarKey.fetchKey(this);

        mBtnJump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each press adds 1.3 to latitude and 13.3 to longitude. Longitude starts at
                // 116.43 and reaches 182.93 on the fifth press, so it wraps to -179; latitude
                // starts at 39.92 and reaches 90.62 on the 39th press, so it wraps to -89.
                mLat += 1.3;
                mLon += 13.3;

                // Latitude restarts at -89 once it exceeds 90, longitude at -179 once it exceeds 180.
                if (mLat > 90)
                    mLat = -89;

                if (mLon > 180)
                    mLon = -179;

                mAmberRadarThumbView.updateLatLng(mLat, mLon);
            }
        });
    }
}
