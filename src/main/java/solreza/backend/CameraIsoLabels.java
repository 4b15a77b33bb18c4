/*
 * Overrides base camera behaviour to turn off automatic live view restart and to relabel extended
 * ISO values. getIso takes the base label, computed without an ISO range, and replaces it for the
 * low values 100, 125, 140 and 160. It does the same for the high values 4000, 4500, 5000 and
 * 6400.
 */
package solreza.backend;

public final class CameraIsoLabels extends BaseCameraOverrides
{
    @Override
    public final boolean isLiveviewAutoRestart() {
        return false;
    }

    @Override
    public final String getIso(int isoValue, camera.liveview.ListAction isoRange) {
        String isoString = super.getIso(isoValue, null);
        // When the base gives "----", no relabelling happens, even for 100 or 6400. Any value
        // outside the eight listed ones, such as 200, keeps its base label.
        if (isoString.equals("----")) {
            return isoString;
        }
        switch (isoValue) {
            case 100:
                isoString = "Lo 1";
                break;
            case 125:
                isoString = "Lo 0.7";
                break;
            case 140:
                isoString = "Lo 0.5";
                break;
            case 160:
                isoString = "Lo 0.3";
                break;
        }

        if (isoValue >= 4000) {
            switch (isoValue) {
                case 4000:
                    isoString = "Hi 0.3";
                    break;
                case 4500:
                    isoString = "Hi 0.5";
                    break;
                case 5000:
                    isoString = "Hi 0.7";
                    break;
                case 6400:
                    isoString = "Hi 1";
                    break;
            }
        }
        return isoString;
    }
}
