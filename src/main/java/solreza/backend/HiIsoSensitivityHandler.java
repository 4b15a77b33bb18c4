/*
 * Camera override that answers shutter-speed checks with the base class's supportedBulbCapture
 * result, turns off live-view auto restart and relabels some high ISO values with Hi names.
 */
package solreza.backend;

public final class HiIsoSensitivityHandler extends BaseCameraOverrides {

    @Override
    public final int checkShutterSpeed(final camera.liveview.ListAction settings) {
        return super.supportedBulbCapture(null);
    }

    @Override
    public final boolean isLiveviewAutoRestart() {
        return false;
    }

    @Override
    public final String getIso(final int value, final camera.liveview.ListAction settings) {
        String isoStr = super.getIso(value, null);

        // These values are renamed only when the base label is not "----"; for example, 12800
        // gives "Hi 1" and 9000 gives "Hi 0.5", while other values keep the base text.
        if (!isoStr.equals("----")) {
            switch (value) {
                case 8000:
                    isoStr = "Hi 0.3";
                    break;
                case 9000:
                    isoStr = "Hi 0.5";
                    break;
                case 10000:
                    isoStr = "Hi 0.7";
                    break;
                case 12800:
                    isoStr = "Hi 1";
                    break;
                case 25600:
                    isoStr = "Hi 2";
                    break;
                default:
                    break;
            }
        }
        return isoStr;
    }
}
