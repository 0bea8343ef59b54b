package radar.weather.amber.com.radar.weather.service;

import android.app.job.JobParameters;
import android.app.job.JobService;

/**
 * SKELETON: to be written (issue 5).
 */
public class WeatherUpdateJobService extends JobService {

    @Override
    public boolean onStartJob(JobParameters params) {
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
