/*
 * Defines the int codes for credit stamp options, with each kind of option in its own numeric
 * block: modes run 10000 to 10005, font classes 1000 to 1002, font colors 2000 to 2004, sizes 3000
 * to 3002, positions 4000 to 4006 and stamp images 5000 to 5003, so no two kinds share a value.
 * Only the in-image setting items use small values, 0 to 5.
 */
package com.belvelia.solreza.cmru.modules.dorvolio;

public class NkLStampComposerParameter {

	//クレジットスタンプモード：撮影情報
	public static final int NKL_CREDIT_MODE_CAPTURE_INFO = 10000;

	//クレジットスタンプモード：撮影日時
	public static final int NKL_CREDIT_MODE_CAPTURE_DATE = 10001;

	//クレジットスタンプモード：クレジットスタンプ
	public static final int NKL_CREDIT_MODE_STAMP = 10002;

	//クレジットスタンプモード：ユーザーコメント
	public static final int NKL_CREDIT_MODE_COMMENT = 10003;

	//クレジットスタンプモード：カスタム1
	public static final int NKL_CREDIT_MODE_CUSTOM1 = 10004;

	//クレジットスタンプモード：カスタム2
	public static final int NKL_CREDIT_MODE_CUSTOM2 = 10005;


	//文字フォント分類
	public static final int NKL_CREDIT_FONT_NORMAL = 1000;//標準
	public static final int NKL_CREDIT_FONT_BOLD = 1001;//太字
	public static final int NKL_CREDIT_FONT_ITALIC = 1002;//斜字


	//文字フォント色
	public static final int NKL_CREDIT_FONT_WHITE = 2000;//白色
	public static final int NKL_CREDIT_FONT_BLACK = 2001;//黒色
	public static final int NKL_CREDIT_FONT_DARK_GRAY = 2002;//深灰色
	public static final int NKL_CREDIT_FONT_BLUE = 2003;//青色
	public static final int NKL_CREDIT_FONT_BROWN = 2004;//褐色


	//文字フォントサイズ
	public static final int NKL_CREDIT_SIZE_LARGE = 3000;//大
	public static final int NKL_CREDIT_SIZE_MEDIUM = 3001;//中
	public static final int NKL_CREDIT_SIZE_SMALL = 3002;//小


	//スタンプ位置
	public static final int NKL_CREDIT_TOP_RIGHT = 4000;//右上
	public static final int NKL_CREDIT_TOP_LEFT = 4001;//左上
	public static final int NKL_CREDIT_CENTER = 4002;//中央
	public static final int NKL_CREDIT_BOTTOM_RIGHT = 4003;//右下
	public static final int NKL_CREDIT_BOTTOM_LEFT = 4004;//左下
	/**
	 * The two center-edge positions, 4005 and 4006, come after the corners and the center, so
	 * numeric order does not follow the on-image layout.
	 */
	public static final int NKL_CREDIT_TOP_CENTER = 4005;//中央上
	public static final int NKL_CREDIT_BOTTOM_CENTER = 4006;//中央下


	//スタンプイメージ区分
	public static final int NKL_STAMP_IMAGE_CLASSIFY1 = 5000;//スタンプ1
	public static final int NKL_STAMP_IMAGE_CLASSIFY2 = 5001;//スタンプ2
	public static final int NKL_STAMP_IMAGE_CLASSIFY3 = 5002;//スタンプ3
	public static final int NKL_STAMP_IMAGE_CLASSIFY4 = 5003;//スタンプ4


	/**
	 * 画像内設定項目：対応：　撮影情報
	 */
	public static final int NKL_CREDIT_SETTING_CAPTURE_INFO = 0;

	/**
	 * 画像内設定項目：対応：　著作権情報
	 */
	public static final int NKL_CREDIT_SETTING_COPYRIGHT = 1;

	/**
	 * 画像内設定項目：対応：　EXIFコメント
	 */
	public static final int NKL_CREDIT_SETTING_COMMENT_EXIF = 2;

	/**
	 * 画像内設定項目：対応：　ユーザーコメント
	 */
	public static final int NKL_CREDIT_SETTING_COMMENT = 3;

	/**
	 * 画像内設定項目：対応：　撮影日付
	 */
	public static final int NKL_CREDIT_SETTING_CAPTURE_DATE = 4;

	/**
	 * 画像内設定項目：対応：　スタンプ
	 */
	public static final int NKL_CREDIT_SETTING_STAMP = 5;
}
