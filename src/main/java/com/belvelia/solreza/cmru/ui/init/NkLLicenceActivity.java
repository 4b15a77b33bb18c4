package com.belvelia.solreza.cmru.ui.init;

import app.camera.control.AppDelegate;

/**
 * NkLLicenceActivity class.
 */
public class NkLLicenceActivity extends AppDelegate {

    // スーパークラスの機能をそのまま利用するため、サブクラス化したのみです。
}
