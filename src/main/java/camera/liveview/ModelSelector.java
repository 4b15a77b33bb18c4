/*
 * Keeps one shared ModelSelector whose capabilities field holds the CameraCapabilities profile for
 * the current camera model. selectModel takes a model code and skips the work when it equals the
 * code seen last. Otherwise it hashes the code with MD5 into a lowercase hex string and compares
 * that string with a fixed set of hashes. On a match, capabilities is replaced with a new instance
 * of the corresponding subclass. Until a hash matches, callers get the base CameraCapabilities
 * created in the static initializer.
 */
package camera.liveview;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import solreza.backend.CameraIsoLabels;
import solreza.backend.HiIsoSensitivityHandler;
import solreza.backend.DefaultBnSubclass;
import solreza.backend.DefaultBackendComponent;
import solreza.backend.WmaInternalModelSettings;
import solreza.backend.WmaInternalModelDevice;
import solreza.backend.WmaInternalModel;
import solreza.backend.InternalWmaModel;
import solreza.backend.CameraCaptureModeSettings;
import solreza.backend.DefaultImpl;
import solreza.backend.WmaInternalModelSetting;
import solreza.backend.InternalWmaModel2;
import solreza.backend.CaptureModeEnabledSetting;
import solreza.backend.CameraCaptureCapabilities;
import solreza.backend.CaptureModeCapabilities;
import solreza.backend.CaptureModeSettings;
import solreza.backend.CaptureModeCapabilities2;
import solreza.backend.BnDefaults;
import solreza.backend.CameraCapabilityDefaults;
import solreza.backend.CameraFeatureSupport;
import solreza.backend.CameraFeatureSupport2;
import solreza.backend.CameraCapabilityOverrides;
import solreza.backend.CameraCapabilityOverrides2;
import solreza.backend.CameraCapabilityOverrides3;
import solreza.backend.CameraFeatureFlags;
import solreza.backend.CameraCapabilityProvider;
import solreza.backend.LowHighIsoLabelFormatter;
import solreza.backend.HiIsoFormatter;
import solreza.backend.EmptyBackendTask;
import solreza.backend.CameraFeatureFlags2;
import solreza.backend.DefaultBackendComponent2;
import solreza.backend.CameraTaskDefault;
import solreza.backend.SupportedFeaturesOverride;
import solreza.backend.DefaultCapabilities;
import solreza.backend.DefaultCameraFeatureFlags;
import solreza.backend.CameraCapabilities2;
import solreza.backend.PlaceholderTask;
import solreza.backend.DefaultCaptureAbility;
import solreza.backend.ServiceStub;
import solreza.backend.DefaultBridgeAn;
import solreza.backend.LocalActionAdapter;
import solreza.backend.NoAutoTransferSupport;
import solreza.backend.SpecificSizeObjectCapabilities;
import solreza.backend.CameraFeatureSettings;
import solreza.backend.WmaModelCapabilities;
import solreza.backend.ModelFeatureFlags;

/**
 * カメラによって変わる差分機能の取得・設定
 */
public final class ModelSelector {
    /**
     * Built once by the static initializer below, with an empty modelName and the base
     * CameraCapabilities.
     */
    public static final ModelSelector instance;

    /**
     * selectModel replaces this with a new profile object whenever a hash matches; code holding an
     * earlier reference keeps the old profile.
     */
    public CameraCapabilities capabilities;
    /**
     * The raw code last passed to selectModel, before hashing, used to skip repeated calls.
     */
    public String modelName;

    static {
        ModelSelector selector = new ModelSelector();
        // With an empty starting name, a first call with null or an empty code returns at the
        // early check and keeps the base profile.
        selector.modelName = "";
        selector.capabilities = new CameraCapabilities();
        instance = selector;
    }

    // 引数のCodeのMD5ハッシュに対応するCapabilitiesオブジェクトを設定する。
    public final void selectModel(String code) {
        // null is mapped to an empty string so that getBytes and the modelName comparison never
        // see null.
        if (code == null) {
            code = "";
        }
        // MD5ハッシュの生成
        StringBuilder sb = new StringBuilder();
        try {
            // MD5 is looked up by name; if no provider offers it, the exception is printed and sb
            // stays empty, so no hash test below matches and capabilities is kept.
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so a code with non-ASCII characters can
            // hash differently where that default differs.
            messageDigest.update(code.getBytes());
            byte[] ba = messageDigest.digest();
            for (int i = 0; i < ba.length; i++) {
                // Masking with 0xff makes a negative byte print as two unsigned hex digits: byte
                // -1 becomes 255 and prints ff, and byte 10 prints 0a. The sixteen digest bytes
                // therefore give a 32-character lowercase string.
                sb.append(String.format("%02x", ba[i] & 0xff));
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }catch (NullPointerException e) {
            e.printStackTrace();
        }

        // The check uses the raw code, and modelName is updated before any hash test runs, so
        // repeating a code returns here even if its hash matched nothing the first time.
        if (modelName.equals(code)) return;
        modelName = code;
        // 以降はMD5ハッシュで判定する
        code = sb.toString();

        // Every test runs even after a match, and none resets capabilities, so an unknown hash
        // keeps the previous model's profile. For a hash listed in more than one test, the last
        // matching assignment wins. Each match builds a fresh instance whose constructor sets
        // category 10 again.
        if (code.equals("6e178e98f0668a9959392e543b3e951")) {
            capabilities = new CameraIsoLabels();
        }
        if (code.equals("3a1d2ab3f0208d8bd5bad08f721a31b6")) {
            capabilities = new HiIsoSensitivityHandler();
        }
        if (code.equals("9e8d082a65ce0c2bc6c08b9378a8beac")) {
            capabilities = new LowHighIsoLabelFormatter();
        }
        if (code.equals("7391d85eb1aa81a899fa6f29eb53865b")) {
            capabilities = new PlaceholderTask();
        }
        if (code.equals("545f8c0a0aaa59552f96aa13578038c4")) {
            capabilities = new HiIsoFormatter();
        }
        if (code.equals("ec765f1adc3b4253f2d3b131a4a8618f")) {
            capabilities = new ServiceStub();
        }
        if (code.equals("cbf01a48610b40fe42d95b775d696458")) {
            capabilities = new EmptyBackendTask();
        }
        if (code.equals("4570314b297f643038a0dbc890db9729")) {
            capabilities = new DefaultCaptureAbility();
        }
        if (code.equals("67f6274e0ac0bd892f9b1ec09a2253fc")) {
            capabilities = new DefaultBridgeAn();
        }
        if (code.equals("1ae5d681bd3ee0abdb58119f986648f3")) {
            capabilities = new LocalActionAdapter();
        }
        if (code.equals("c171f4e189dfd87a6b5c745c34370d57")) {
            capabilities = new DefaultBnSubclass();
        }
        if (code.equals("759d2e594711898d66107aa26ef11327")) {
            capabilities = new DefaultBackendComponent();
        }
        if (code.equals("a9f5c0dcbad16df31173308981adbbdf")) {
            capabilities = new WmaInternalModelSettings();
        }
        if (code.equals("f7ce8666125b953c40b7f3ad5530ba41")) {
            capabilities = new WmaInternalModelDevice();
        }
        if (code.equals("f348a14ce2b6d698de619dae3781060c")) {
            capabilities = new WmaInternalModel();
        }
        if (code.equals("ae1752a9d77769efa992f2bc7281ea66")) {
            capabilities = new InternalWmaModel();
        }
        if (code.equals("b8bea1c5fff4027e399734c2544c2e2a")) {
            // A second hash for WmaInternalModelDevice, so two codes share that profile class;
            // CaptureModeSettings and CaptureModeCapabilities2 below are also reached from two
            // hashes each.
            capabilities = new WmaInternalModelDevice();
        }
        if (code.equals("1ad3b0e08f91bd04b3718d2f35e2e095")) {
            capabilities = new CameraFeatureFlags2();
        }
        if (code.equals("0b9f7998ac41c70208a48a3acee941b5")) {
            capabilities = new DefaultBackendComponent2();
        }
        if (code.equals("4044807205af74dae21a3dc3850ee24f")) {
            capabilities = new NoAutoTransferSupport();
        }
        if (code.equals("4376fb0053e01a596be5f05006abfc20")) {
            capabilities = new CameraCaptureModeSettings();
        }
        if (code.equals("ae1997268acb970b1c6c0ea528ce1e00")) {
            capabilities = new DefaultImpl();
        }
        if (code.equals("40bc083cf6d55b54a7d1fbbae20f5d30")) {
            capabilities = new CameraTaskDefault();
        }
        if (code.equals("67dfead376ecb0a7c6504096658ec97b")) {
            capabilities = new SupportedFeaturesOverride();
        }
        if (code.equals("b9eeaf6a16ca49f37df57620aed91b62")) {
            capabilities = new SpecificSizeObjectCapabilities();
        }
        if (code.equals("0bf8a9e67aadee231938cadd6e85d369")) {
            capabilities = new CameraFeatureSettings();
        }
        if (code.equals("d5b50b8cf96bcc8aba90f306f5e6189c")) {
            capabilities = new WmaModelCapabilities();
        }
        if (code.equals("f89ed8a5afc0e51acc718efa2cdbc910")) {
            capabilities = new WmaInternalModelSetting();
        }
        if (code.equals("028669d3f67710bdc543f6f141e3d107")) {
            capabilities = new InternalWmaModel2();
        }
        if (code.equals("66584fe3a0e7d5e4f6e36f50cc252e44")) {
            capabilities = new CaptureModeEnabledSetting();
        }
        if (code.equals("6d81e9c56b78437e2de040a89ad32a87")) {
            capabilities = new CameraCaptureCapabilities();
        }
        if (code.equals("d0fbb1ad2ed1734c8d98716bd3135033")) {
            capabilities = new CaptureModeCapabilities();
        }
        if (code.equals("9fc48b0858b3cacb30e3e314f8d29e77")) {
            capabilities = new CaptureModeSettings();
        }
        if (code.equals("718670cbbb89a3eac5aef9ad0d6897c4")) {
            capabilities = new CaptureModeSettings();
        }
        if (code.equals("087535ad0ce2863e986555fa6a2f63df")) {
            capabilities = new CaptureModeCapabilities2();
        }
        if (code.equals("60884dae6d2fd2c50bfcd9b8a786c831")) {
            capabilities = new CaptureModeCapabilities2();
        }
        if ((code.equals("219cef49635dae975b4465234ba5192b"))) {
            capabilities = new BnDefaults();
        }
        if ((code.equals("d83bb629c81618e669c747e3326a6a44"))) {
            capabilities = new DefaultCapabilities();
        }
        if ((code.equals("1f221889aa8024daa4cd9c22986c9763"))) {
            capabilities = new CameraCapabilityDefaults();
        }
        if ((code.equals("notyet")) || (code.equals("4db1c640406f0a87f3f204897ee59218"))) {
            capabilities = new DefaultCameraFeatureFlags();
        }
        if ((code.equals("8b30fb7c5cea02282d93fa60b1ec63e8")) || (code.equals("468b65c7e7c428ea63bb3e5c2b6716dc"))) {
            capabilities = new CameraCapabilities2();
        }


        // From here each test accepts two or three hashes for one profile.
        if (code.equals("83084b966218d6c01cb3ec1e4e85cff0") || code.equals("86568e88c47cd7e235526a9d800e42e5")
                || code.equals("dac470e18db88475bb6a24ba8955a996")) {
            capabilities = new CameraFeatureSupport();
        }
        if (code.equals("48f350bd08beff64f3a0f3dd6c4a462a") || code.equals("a4b7b3756ab338ef0db927631eebe251")
                || code.equals("935f4388b631cf92bc1e41650d4c455a")) {
            capabilities = new CameraFeatureSupport2();
        }

        // The first hash in this test is repeated in the next three tests. For that code,
        // capabilities becomes CameraCapabilityOverrides, then CameraCapabilityOverrides3, then
        // CameraFeatureFlags, and finally CameraCapabilityProvider, which remains. The other hash
        // here selects CameraCapabilityOverrides alone.
        if (code.equals("ac90228e14f347aa40dae0e1e1f448a9") || code.equals("c7c202d46fca44cf50d76791f1944959")) {
            capabilities = new CameraCapabilityOverrides();
        }
        if (code.equals("368868a18bb24ea0925c6f6546a125ae") || code.equals("76ecd5333d17d54fa16bcfb6920583dd")
                || code.equals("43af34da5af6c78cb6005966ccc9ecc8")) {
            capabilities = new CameraCapabilityOverrides2();
        }

        if (code.equals("ac90228e14f347aa40dae0e1e1f448a9") || code.equals("4c9f01ea283c7d51243a8c9a4859592c")
                || code.equals("56401d52c1025531ce2f15d5b965a8c7")) {
            capabilities = new CameraCapabilityOverrides3();
        }


        if (code.equals("ac90228e14f347aa40dae0e1e1f448a9") || code.equals("541a3f3b3a651041e8a874885d994f5f")) {
            capabilities = new CameraFeatureFlags();
        }

        if (code.equals("ac90228e14f347aa40dae0e1e1f448a9") || code.equals("2433e49360f9ac3f3c3a165f16c8f726")) {
            capabilities = new CameraCapabilityProvider();
        }

        // This is the last test, so no later one replaces a match here; its two hashes appear in
        // no other test.
        if (code.equals("b10fa3f2220b7836885312145839bdf9") || code.equals("5707c951188f82074eb8ca32a5ae8328")) {
            capabilities = new ModelFeatureFlags();
        }
    }
}
