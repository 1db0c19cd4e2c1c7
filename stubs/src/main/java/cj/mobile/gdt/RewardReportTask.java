/* Stand-in for the missing part of the "cj.mobile" ad mediation SDK (no registry serves it). */
package cj.mobile.gdt;

/** The reward report to the ad service is dropped. */
public class RewardReportTask implements Runnable {

    public RewardReportTask(RewardVideoAdListener listener) {
    }

    @Override
    public void run() {
    }
}
