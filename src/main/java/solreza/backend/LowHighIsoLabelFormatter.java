/*
 * Builds an ISO label from the base formatter's text. The base result is replaced with a Lo or Hi
 * label for a fixed set of extended values.
 */
package solreza.backend;

import camera.liveview.ListAction;

public final class LowHighIsoLabelFormatter extends BaseCameraOverrides {
    @Override
    public final String getIso(final int isoValue,
                               final ListAction settings) {
        // The settings argument is not forwarded; the base formatter is always asked with null
        // settings.
        String isoState = super.getIso(isoValue, null);
        // A "----" label from the base is returned as is, so no Lo or Hi mapping is applied to it.
        if (isoState.equals("----")) {
            return isoState;
        }
        switch (isoValue) {
            case 80:
                isoState = "Lo 0.3";
                break;
            case 72:
                isoState = "Lo 0.5";
                break;
            case 64:
                isoState = "Lo 0.7";
                break;
            case 50:
                isoState = "Lo 1";
                break;
            default:
                break;
        }
        // The two switches test disjoint values, so at most one replaces the base label; for
        // example 9000 becomes "Hi 0.5", while 100 keeps the base text.
        switch (isoValue) {
            case 8000:
                isoState = "Hi 0.3";
                break;
            case 9000:
                isoState = "Hi 0.5";
                break;
            case 10000:
                isoState = "Hi 0.7";
                break;
            case 12800:
                isoState = "Hi 1";
                break;
            case 25600:
                isoState = "Hi 2";
                break;
            default:
                break;
        }
        return isoState;
    }
}
