/*
 * Takes the first movie white balance reported by the camera, converts the backend
 * CameraMovieWhiteBalance value into the ptpclient MovieWhiteBalance enum, and writes it into slot
 * 0 of an array supplied by the controller. The array works as an out parameter, so it needs at
 * least one element. Errors are only logged, and the slot keeps what it held before.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraMovieWhiteBalance;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.MovieWhiteBalanceCallback;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.MovieWhiteBalanceRepository;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.MovieWhiteBalance;

import java.util.ArrayList;

/**
 * 取得したmovieWhiteBalanceを変換し、配列の先頭に格納する
 */
public final class MovieWhiteBalanceCallback2 implements MovieWhiteBalanceCallback {

    /**
     * コンストラクタ
     *
     * @param controller 呼び出し元
     * @param movieWhiteBalanceArr 取得結果の格納先
     */
    public MovieWhiteBalanceCallback2(MovieWhiteBalanceController controller, MovieWhiteBalance[] movieWhiteBalanceArr) {
        this.controller = controller;
        this.balances = movieWhiteBalanceArr;
    }

    /**
     * 取得結果の格納先
     */
    public final MovieWhiteBalance[] balances;

    /**
     * 呼び出し元
     */
    public final MovieWhiteBalanceController controller;

    @Override
    public final void onMovieWhiteBalanceGet(CameraMovieWhiteBalance cameraMovieWhiteBalance, ArrayList arrayList) {
        MovieWhiteBalance converted;
        MovieWhiteBalanceController.LOG.d("first property MovieWhiteBalance:%s", cameraMovieWhiteBalance);
        MovieWhiteBalance[] movieWhiteBalanceArr = this.balances;
        // Most constants keep their names, but INCANDESCENT becomes LIGHT_BULB, FLUORESCENT
        // becomes FLUORESCENT_LAMP and DIRECT_SUNLIGHT becomes FINE.
        switch (cameraMovieWhiteBalance) {
            case AUTO:
                converted = MovieWhiteBalance.AUTO;
                break;
            case SHADE:
                converted = MovieWhiteBalance.SHADE;
                break;
            case CLOUDY:
                converted = MovieWhiteBalance.CLOUDY;
                break;
            case INCANDESCENT:
                converted = MovieWhiteBalance.LIGHT_BULB;
                break;
            case FLUORESCENT:
                converted = MovieWhiteBalance.FLUORESCENT_LAMP;
                break;
            case UNKNOWN:
                converted = MovieWhiteBalance.UNKNOWN;
                break;
            case DIRECT_SUNLIGHT:
                converted = MovieWhiteBalance.FINE;
                break;
            case SAME_STILL_IMAGE:
                converted = MovieWhiteBalance.SAME_STILL_IMAGE;
                break;
            // Any other constant throws before the array is written, so slot 0 keeps its previous
            // content.
            default:
                throw new IllegalArgumentException("unknown cameraMovieWhite balance type");
        }
        movieWhiteBalanceArr[0] = converted;
    }

    @Override
    public final void onMovieWhiteBalanceGetError(MovieWhiteBalanceRepository.CameraGetMovieWhiteBalanceErrorCode cameraGetMovieWhiteBalanceErrorCode) {
        // Nothing is written to the array on this path, so the caller sees whatever slot 0 held
        // before the request.
        MovieWhiteBalanceController.LOG.e("get first MovieWhiteBalance error", cameraGetMovieWhiteBalanceErrorCode.name());
    }
}
