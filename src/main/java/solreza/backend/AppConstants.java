/*
 * Holds fixed, app-wide default values for the backend as static fields of an abstract class that
 * is never instantiated. These include several overlapping lists of base64-style strings, default
 * enum choices for camera and credit-stamp settings, a device model list and a version string
 * list. Every list comes from Arrays.asList, so it has a fixed size: add or remove throws
 * UnsupportedOperationException, while set still writes through. The secondary to quinary font
 * color, size and style fields each copy the field one level above them, so changing
 * dorvoLioFontColor, dorvoLioFontSize or dorvoLioFontStyle changes all five levels. Keep each
 * copying field declared below its source, because the qualified AppConstants.x form compiles even
 * as a forward reference and would then read null during class initialization.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.camera.AutoLinkMode;
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraImageAutoTransferImageSize;
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraLocationAccuracy;
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraShutterButtonLongPressFunction;
import com.belvelia.solreza.cmru.backend.data.entities.camera.PowerSavingMode;
import com.belvelia.solreza.cmru.backend.data.entities.dorvolio.DorvoLioFontColor;
import com.belvelia.solreza.cmru.backend.data.entities.dorvolio.DorvoLioFontSize;
import com.belvelia.solreza.cmru.backend.data.entities.dorvolio.DorvoLioFontStyle;
import com.belvelia.solreza.cmru.backend.data.entities.dorvolio.DorvoLioLogoType;
import com.belvelia.solreza.cmru.backend.data.entities.dorvolio.DorvoLioPosition;
import com.belvelia.solreza.cmru.backend.data.entities.dorvolio.DorvoLioType;
import com.belvelia.solreza.cmru.backend.data.entities.web.ga.ReleaseStatus;

import java.util.Arrays;
import java.util.List;

/**
 * 定数クラス<br>
 * <br>
 */
public abstract class AppConstants {
  /** ハッシュ値のリスト(一次) */
  public static final List<String> pinnedHashesPrimary = Arrays.asList(new String[]{
      "Y6YgmKhsOAfeqJJWfChLCCnJmYfPiP3llrv/WjCNrno=",
      "qGQ953l500w1OxBCaEZUNmLjfGCjY6/n9CwxPbhdYE8="
  });
  /** ハッシュ値のリスト(二次) */
  public static final List<String> pinnedHashesSecondary = Arrays.asList(new String[]{
      "qGQ953l500w1OxBCaEZUNmLjfGCjY6/n9CwxPbhdYE8=",
      "vAHgjQ+hKlBJAxV8txK6wSCgkj0oXkXSDZce5JaK1Ao=",
      "FmPzbJmM/hiZgdnR0X7tsnHKRIgVQ/7VxcHLujeQq/s=",
      "Y6YgmKhsOAfeqJJWfChLCCnJmYfPiP3llrv/WjCNrno=",
      "s9GJwF2vE7fcjjw4BjCX7NEjiVRtpAkJSsRVT4sPawI=",
      "U3fBHrtzA89OkkajNhz5i1HWqHnW78HwKG3kNCtizIs=",
      "CikSilIAC+JwV/dOqyl+V5eFHTlxVi7Adg5lvexkU78=",
      "mZ2lMOkK9WbU0CQjbQMzGxzZm9H0dYIPwYBthF4RlsM=",
      "0QinnYyEq3JH7XvPhhXoacn5tu/j9VJTwcB48mETk/4=",
      "XwLXMl6XjoE8yQ1ZrApQXe0uvHP83V4HL7lzV3MH/Ig=",
      "tCltfbkHk6sq+9iATOCYW5wxrcN8dZVdrxrACApni8A="
  });
  /** ハッシュ値のリスト(三次) */
  public static final List<String> pinnedHashesTertiary = Arrays.asList(new String[]{
      "sW0JHRdv5ixLF/LHxfTWn89qzlO6rTlR1yVAQDaUNdo=",
      "CSCuZEcJJT3/B4YOJRMt8M0RpPSjpfGJH6aooj+nx1I=",
      "4KC+Ob5syyPqWkvhU4tEdiB0Azgmq0Z5WX/k3/MKQs4=",
      "T+X62Uk2jKTmdc7bKYIdgCZGbKmmQEQTbETGweCWIZY=",
      "djMONr4VHca07im0GX0ffH3uk27VRgGSgi4cb8zuiCc=",
      "FmPzbJmM/hiZgdnR0X7tsnHKRIgVQ/7VxcHLujeQq/s=",
      "Y6YgmKhsOAfeqJJWfChLCCnJmYfPiP3llrv/WjCNrno=",
      "vAHgjQ+hKlBJAxV8txK6wSCgkj0oXkXSDZce5JaK1Ao=",
      "qGQ953l500w1OxBCaEZUNmLjfGCjY6/n9CwxPbhdYE8=",
      "U3fBHrtzA89OkkajNhz5i1HWqHnW78HwKG3kNCtizIs=",
      "CikSilIAC+JwV/dOqyl+V5eFHTlxVi7Adg5lvexkU78=",
      "s9GJwF2vE7fcjjw4BjCX7NEjiVRtpAkJSsRVT4sPawI=",
      "mZ2lMOkK9WbU0CQjbQMzGxzZm9H0dYIPwYBthF4RlsM=",
      "Q+oHAD5k47uE82mhZ1Q1uXjmG3iIjQp3gSCU70F5rjI=",
      "0QinnYyEq3JH7XvPhhXoacn5tu/j9VJTwcB48mETk/4=",
      "XwLXMl6XjoE8yQ1ZrApQXe0uvHP83V4HL7lzV3MH/Ig=",
      "tCltfbkHk6sq+9iATOCYW5wxrcN8dZVdrxrACApni8A="
  });
  /** ハッシュ値のリスト(四次) */
  public static final List<String> pinnedHashesQuaternary = Arrays.asList(new String[]{
      "Y6YgmKhsOAfeqJJWfChLCCnJmYfPiP3llrv/WjCNrno=",
      "FmPzbJmM/hiZgdnR0X7tsnHKRIgVQ/7VxcHLujeQq/s=",
      "gFRnP6IKJeFigEBjjkwMkXoSiV1tkmFnMWlJD4bbanY=",
      "qGQ953l500w1OxBCaEZUNmLjfGCjY6/n9CwxPbhdYE8=",
      "qTkNyEywK5/lI5vORe8tptemaWt3oAusLgIhD2L+gRk=",
      "vAHgjQ+hKlBJAxV8txK6wSCgkj0oXkXSDZce5JaK1Ao=",
      "mZ2lMOkK9WbU0CQjbQMzGxzZm9H0dYIPwYBthF4RlsM=",
      "whY8XudeVopcqZsxfjCs2U/5CmxpwbNz0wPkR/ETM7A=",
      "0QinnYyEq3JH7XvPhhXoacn5tu/j9VJTwcB48mETk/4=",
      "XwLXMl6XjoE8yQ1ZrApQXe0uvHP83V4HL7lzV3MH/Ig=",
      "tCltfbkHk6sq+9iATOCYW5wxrcN8dZVdrxrACApni8A=",
      "s9GJwF2vE7fcjjw4BjCX7NEjiVRtpAkJSsRVT4sPawI=",
      "pmzvfiD5qMcWohPMdLpwCj8fCyUaktDVQFvsN9d0xh0=",
      "U3fBHrtzA89OkkajNhz5i1HWqHnW78HwKG3kNCtizIs=",
      "CikSilIAC+JwV/dOqyl+V5eFHTlxVi7Adg5lvexkU78="
  });
  /** ハッシュ値のリスト(単一) */
  public static final List<String> singlePinnedHash = Arrays.asList(new String[]{"qGQ953l500w1OxBCaEZUNmLjfGCjY6/n9CwxPbhdYE8="});

  /** デフォルトのリリースステータス */
  public static final ReleaseStatus defaultReleaseStatus = ReleaseStatus.NCAS_RELEASED;

  /** ハッシュ値のリスト */
  public static final List<String> pinnedHashesSeptenary = Arrays.asList(new String[]{
      "CSCuZEcJJT3/B4YOJRMt8M0RpPSjpfGJH6aooj+nx1I=",
      "sW0JHRdv5ixLF/LHxfTWn89qzlO6rTlR1yVAQDaUNdo=",
      "4KC+Ob5syyPqWkvhU4tEdiB0Azgmq0Z5WX/k3/MKQs4=",
      "T+X62Uk2jKTmdc7bKYIdgCZGbKmmQEQTbETGweCWIZY=",
      "djMONr4VHca07im0GX0ffH3uk27VRgGSgi4cb8zuiCc=",
      "Q+oHAD5k47uE82mhZ1Q1uXjmG3iIjQp3gSCU70F5rjI=",
      "FmPzbJmM/hiZgdnR0X7tsnHKRIgVQ/7VxcHLujeQq/s=",
      "Y6YgmKhsOAfeqJJWfChLCCnJmYfPiP3llrv/WjCNrno=",
      "vAHgjQ+hKlBJAxV8txK6wSCgkj0oXkXSDZce5JaK1Ao=",
      "qGQ953l500w1OxBCaEZUNmLjfGCjY6/n9CwxPbhdYE8=",
      "U3fBHrtzA89OkkajNhz5i1HWqHnW78HwKG3kNCtizIs=",
      "CikSilIAC+JwV/dOqyl+V5eFHTlxVi7Adg5lvexkU78=",
      "0QinnYyEq3JH7XvPhhXoacn5tu/j9VJTwcB48mETk/4=",
      "XwLXMl6XjoE8yQ1ZrApQXe0uvHP83V4HL7lzV3MH/Ig=",
      "tCltfbkHk6sq+9iATOCYW5wxrcN8dZVdrxrACApni8A=",
      "s9GJwF2vE7fcjjw4BjCX7NEjiVRtpAkJSsRVT4sPawI=",
      "mZ2lMOkK9WbU0CQjbQMzGxzZm9H0dYIPwYBthF4RlsM="
  });

  /** ハッシュ値のリスト(単一) */
  public static final List<String> djMonrHash = Arrays.asList(new String[]{"djMONr4VHca07im0GX0ffH3uk27VRgGSgi4cb8zuiCc="});

  /** ハッシュ値のリスト */
  public static final List<String> pinnedHashesOctonary = Arrays.asList(new String[]{
      "qGQ953l500w1OxBCaEZUNmLjfGCjY6/n9CwxPbhdYE8=",
      "vAHgjQ+hKlBJAxV8txK6wSCgkj0oXkXSDZce5JaK1Ao=",
      "FmPzbJmM/hiZgdnR0X7tsnHKRIgVQ/7VxcHLujeQq/s=",
      "Y6YgmKhsOAfeqJJWfChLCCnJmYfPiP3llrv/WjCNrno=",
      "s9GJwF2vE7fcjjw4BjCX7NEjiVRtpAkJSsRVT4sPawI=",
      "U3fBHrtzA89OkkajNhz5i1HWqHnW78HwKG3kNCtizIs=",
      "CikSilIAC+JwV/dOqyl+V5eFHTlxVi7Adg5lvexkU78=",
      "mZ2lMOkK9WbU0CQjbQMzGxzZm9H0dYIPwYBthF4RlsM=",
      "0QinnYyEq3JH7XvPhhXoacn5tu/j9VJTwcB48mETk/4=",
      "XwLXMl6XjoE8yQ1ZrApQXe0uvHP83V4HL7lzV3MH/Ig=",
      "tCltfbkHk6sq+9iATOCYW5wxrcN8dZVdrxrACApni8A="
  });

  /** ハッシュ値のリスト */
  public static final List<String> pinnedHashesNonary = Arrays.asList(new String[]{
      "qGQ953l500w1OxBCaEZUNmLjfGCjY6/n9CwxPbhdYE8=",
      "vAHgjQ+hKlBJAxV8txK6wSCgkj0oXkXSDZce5JaK1Ao=",
      "FmPzbJmM/hiZgdnR0X7tsnHKRIgVQ/7VxcHLujeQq/s=",
      "Y6YgmKhsOAfeqJJWfChLCCnJmYfPiP3llrv/WjCNrno=",
      "s9GJwF2vE7fcjjw4BjCX7NEjiVRtpAkJSsRVT4sPawI=",
      "U3fBHrtzA89OkkajNhz5i1HWqHnW78HwKG3kNCtizIs=",
      "CikSilIAC+JwV/dOqyl+V5eFHTlxVi7Adg5lvexkU78=",
      "mZ2lMOkK9WbU0CQjbQMzGxzZm9H0dYIPwYBthF4RlsM=",
      "0QinnYyEq3JH7XvPhhXoacn5tu/j9VJTwcB48mETk/4=",
      "XwLXMl6XjoE8yQ1ZrApQXe0uvHP83V4HL7lzV3MH/Ig=",
      "tCltfbkHk6sq+9iATOCYW5wxrcN8dZVdrxrACApni8A="
  });

  /** デフォルトのAutoLinkMode */
  public static final AutoLinkMode defaultAutoLinkMode = AutoLinkMode.BACKGROUND;

  /** デフォルトのクレジットスタンプの文字色 */
  public static final DorvoLioFontColor dorvoLioFontColor = DorvoLioFontColor.WHITE;
  /** デフォルトのクレジットスタンプの文字サイズ */
  public static final DorvoLioFontSize dorvoLioFontSize = DorvoLioFontSize.MEDIUM;
  /** デフォルトのクレジットスタンプの文字スタイル */
  public static final DorvoLioFontStyle dorvoLioFontStyle = DorvoLioFontStyle.NORMAL;
  /** デフォルトのクレジットスタンプの文字色 */
  public static final DorvoLioFontColor secondaryDorvoLioFontColor = AppConstants.dorvoLioFontColor;
  /** デフォルトのクレジットスタンプの文字サイズ */
  public static final DorvoLioFontSize secondaryDorvoLioFontSize = AppConstants.dorvoLioFontSize;
  /** デフォルトのクレジットスタンプの文字スタイル */
  public static final DorvoLioFontStyle secondaryDorvoLioFontStyle = AppConstants.dorvoLioFontStyle;
  /** デフォルトのクレジットスタンプの文字色 */
  public static final DorvoLioFontColor tertiaryDorvoLioFontColor = AppConstants.secondaryDorvoLioFontColor;
  /** デフォルトのクレジットスタンプの文字サイズ */
  public static final DorvoLioFontSize tertiaryDorvoLioFontSize = AppConstants.secondaryDorvoLioFontSize;
  /** デフォルトのクレジットスタンプの文字スタイル */
  public static final DorvoLioFontStyle tertiaryDorvoLioFontStyle = AppConstants.secondaryDorvoLioFontStyle;
  /** デフォルトのクレジットスタンプの表示位置 */
  public static final DorvoLioPosition dorvoLioPosition = DorvoLioPosition.RIGHT_BOTTOM;
  /** デフォルトのクレジットスタンプ表示モード */
  public static final DorvoLioType dorvoLioType = DorvoLioType.CAPTURE_INFORMATION;
  /** デフォルトのクレジットスタンプの文字色 */
  public static final DorvoLioFontColor quaternaryDorvoLioFontColor = AppConstants.tertiaryDorvoLioFontColor;
  /** デフォルトのクレジットスタンプの文字サイズ */
  public static final DorvoLioFontSize quaternaryDorvoLioFontSize = AppConstants.tertiaryDorvoLioFontSize;
  /** デフォルトのクレジットスタンプの文字スタイル */
  public static final DorvoLioFontStyle quaternaryDorvoLioFontStyle = AppConstants.tertiaryDorvoLioFontStyle;
  /** デフォルトのクレジットスタンプの文字色 */
  public static final DorvoLioFontColor quinaryDorvoLioFontColor = AppConstants.quaternaryDorvoLioFontColor;
  /** デフォルトのクレジットスタンプの文字サイズ */
  public static final DorvoLioFontSize quinaryDorvoLioFontSize = AppConstants.quaternaryDorvoLioFontSize;
  /** デフォルトのクレジットスタンプの文字スタイル */
  public static final DorvoLioFontStyle quinaryDorvoLioFontStyle = AppConstants.quaternaryDorvoLioFontStyle;

  /** デフォルトの位置連携精度 */
  public static final CameraLocationAccuracy defaultCameraLocationAccuracy = CameraLocationAccuracy.MIDDLE;

  /** デフォルトのクレジットスタンプのロゴタイプ */
  public static final DorvoLioLogoType defaultDorvoLioLogoType = DorvoLioLogoType.SOLREZA_COLORFUL_SQUARE;

  /**デフォルトの省電力モード*/
  public static final PowerSavingMode defaultPowerSavingMode = PowerSavingMode.ENABLE;

  /**デフォルトの転送画像サイズ設定*/
  public static final CameraImageAutoTransferImageSize defaultImageAutoTransferSize = CameraImageAutoTransferImageSize.IMAGE_2MP;

  /**デフォルトのシャッターボタン長押し時の機能について*/
  public static final CameraShutterButtonLongPressFunction defaultShutterButtonLongPressFunction = CameraShutterButtonLongPressFunction.NONE;

  /**位置連携の高精度*/
  public static final CameraLocationAccuracy highCameraLocationAccuracy = CameraLocationAccuracy.HIGH;

  /**端末モデルのリスト*/
  public static final List<String> vendorExclusionList = Arrays.asList(new String[] {"HUAWEI_VTR"}) ;

  static {
    Arrays.asList(new String[] {"djMONr4VHca07im0GX0ffH3uk27VRgGSgi4cb8zuiCc="});
  }

  /** ハッシュ値のリスト */
  public static final List<String> trustedHashList = Arrays.asList(new String[] {
          "0QinnYyEq3JH7XvPhhXoacn5tu/j9VJTwcB48mETk/4=",
          "XwLXMl6XjoE8yQ1ZrApQXe0uvHP83V4HL7lzV3MH/Ig=",
          "tCltfbkHk6sq+9iATOCYW5wxrcN8dZVdrxrACApni8A=",
          "whY8XudeVopcqZsxfjCs2U/5CmxpwbNz0wPkR/ETM7A=",
          "FmPzbJmM/hiZgdnR0X7tsnHKRIgVQ/7VxcHLujeQq/s=",
          "vAHgjQ+hKlBJAxV8txK6wSCgkj0oXkXSDZce5JaK1Ao=",
          "U3fBHrtzA89OkkajNhz5i1HWqHnW78HwKG3kNCtizIs=",
          "CikSilIAC+JwV/dOqyl+V5eFHTlxVi7Adg5lvexkU78="
  });

  /** バージョンのリスト */
  public static final List<String> versionList = Arrays.asList(new String[] {
          "1.5.2",
          "1.0.0",
          "1.0.0",
          "1.2",
          "1.5",
          "1.6.0",
          "1.6.0",
          "1.6.0"
  });

}
