package radar.weather.amber.com.radar.weather.service;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import radar.weather.amber.com.radar.weather.constants.CommonConstants;
import radar.weather.amber.com.radar.weather.preferences.Preferences;

/**
 * Periodic job that starts WeatherUpdateService once the update interval chosen in the settings
 * has passed since the last update. The interval is read on every run, so a new choice takes
 * effect without scheduling the job again.
 */
public class WeatherUpdateJobService extends JobService {

    /**
     * The shortest period the platform allows for a periodic job, so that even the shortest
     * interval in the settings is checked often enough.
     */
    private static final long JOB_PERIOD_MILLS = 15 * 60 * 1000;

    /**
     * Schedules the job under UPDATE_WEATHER_JOB_ID, replacing any job already scheduled there.
     */
    public static void schedule(Context context) {
        JobInfo jobInfo = new JobInfo.Builder(CommonConstants.UPDATE_WEATHER_JOB_ID,
                new ComponentName(context, WeatherUpdateJobService.class))
                .setPeriodic(JOB_PERIOD_MILLS)
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .build();
        ((JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE)).schedule(jobInfo);
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        long passed = System.currentTimeMillis() - Preferences.readLastWeatherUpdateTime(this);
        if (passed >= Preferences.readWeatherUpdateInterval(this)) {
            Intent intent = new Intent(this, WeatherUpdateService.class);
            intent.setAction(WeatherUpdateService.ACTION_UPDATE_WEATHER);
            startService(intent);
        }
        // The update itself runs in WeatherUpdateService, so the job has no work left.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
