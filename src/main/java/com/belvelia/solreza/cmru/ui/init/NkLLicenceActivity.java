package com.belvelia.solreza.cmru.ui.init;

import com.belvelia.solreza.cmru.ui.etc.NkLUsePolicyActivity;

/**
 * NkLLicenceActivity class.
 */
public class NkLLicenceActivity extends NkLUsePolicyActivity {

    // スーパークラスの機能をそのまま利用するため、サブクラス化したのみです。
}
