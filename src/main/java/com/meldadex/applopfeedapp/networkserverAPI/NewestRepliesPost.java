package com.meldadex.applopfeedapp.networkserverAPI;

/**
 * Drops the replies of requests sent before the caller started over (a pull to refresh, say), so
 * that a late reply to an older load does not land in the new one.
 */
public class NewestRepliesPost {

    private int generation = 0;

    /** Replies to every request sent before this are dropped. */
    public void startOver() {
        generation++;
    }

    /** The mark of requests sent now; see isCurrent. */
    public int mark() {
        return generation;
    }

    /** True while no start-over came after the request that took this mark. */
    public boolean isCurrent(int mark) {
        return mark == generation;
    }

    /** Hands replies on to target only while the request sent with it is current. */
    public NetworkCallInterfacePost to(final NetworkCallInterfacePost target) {
        final int mark = generation;
        return new NetworkCallInterfacePost() {
            @Override
            public void onResponse(Object response, int requestCode) {
                if (isCurrent(mark)) {
                    target.onResponse(response, requestCode);
                }
            }

            @Override
            public void onFailure(Object response, int requestCode) {
                if (isCurrent(mark)) {
                    target.onFailure(response, requestCode);
                }
            }
        };
    }
}
