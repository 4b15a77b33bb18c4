/*
 * Fixes two static values at class load: tag is BtcSupportRepository's scheduler, and dispatcher
 * is a SlidingPanel built from a JobContext created with null, combined with that same scheduler.
 */
package app.config;

import R3.f_2;

import async.BtcSupportRepository;
import async.JobContext;
import async.SlidingPanel;

import dispatch.SchedulerContext;

import scope.HomeViewModel;

public final class ConfigHolder {
    public static final HomeViewModel dispatcher;
    public static final SchedulerContext tag;

    static {
        SchedulerContext scheduler = BtcSupportRepository.scheduler;
        tag = scheduler;
        dispatcher = SlidingPanel.create(f_2.b_2.a_2.c(new JobContext(null), scheduler));
    }
}
