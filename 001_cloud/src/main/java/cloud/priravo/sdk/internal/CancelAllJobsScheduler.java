/*
 * Turns every scheduling request into a cancellation of the pending jobs for that tag through the
 * JobManager singleton. It returns 0 instead of a job id, so the interval, flex time, delay and
 * bundle arguments have no effect.
 */
package cloud.priravo.sdk.internal;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import cloud.priravo.sdk.internal.interfaces.SdkJobScheduler;

import com.evernote.android.job.JobManager;
import com.evernote.android.job.util.support.PersistableBundleCompat;

/**
 * Scheduler that never schedules anything: every request cancels all existing jobs with the given tag.
 */
public class CancelAllJobsScheduler implements SdkJobScheduler {
    @Override
    public int initPeriodicJob(@NonNull String tag, long interval) {
        cancelAllJobsWithTag(tag);
        // Gives 0 because no job was created; callers get no usable job id.
        return 0;
    }

    @Override
    public int initPeriodicJob(@NonNull String tag, long interval, long flexTime) {
        cancelAllJobsWithTag(tag);
        return 0;
    }

    @Override
    public int scheduleDelayed(@NonNull String tag,
                               @Nullable PersistableBundleCompat bundle,
                               long delay) {
        cancelAllJobsWithTag(tag);
        return 0;
    }

    @Override
    public void cancelAllJobsWithTag(@NonNull String tag) {
        // Looks up pending requests first, so cancelAllForTag runs only when at least one job
        // exists for the tag.
        if (!JobManager.instance().getAllJobRequestsForTag(tag).isEmpty()) {
            JobManager.instance().cancelAllForTag(tag);
        }
    }
}
