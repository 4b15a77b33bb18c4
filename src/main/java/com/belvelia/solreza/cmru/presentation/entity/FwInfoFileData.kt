/*
 * Maps a non-strict "fwInfo" XML element onto a Java-serializable holder of firmware description
 * strings, each bound to its element through the property getter and setter. Ten elements are
 * required. Only fwSummary and fwmessage may be absent, and then they keep their empty-string
 * defaults. The required fields start as a single space until a read fills them, and the file size
 * stays text rather than a number.
 */
package com.belvelia.solreza.cmru.presentation.entity

import java.io.Serializable

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * strict = false lets a read skip XML elements this class does not declare, but a missing required
 * element still makes deserialization fail.
 */
@Root(name = "fwInfo", strict = false)
class FwInfoFileData : Serializable {
    /**
     * OS
     */
    @get:Element(name = "os")
    @set:Element(name = "os")
    var os: String = " "

    /**
     * 機種名
     */
    @get:Element(name = "productName")
    @set:Element(name = "productName")
    var productName: String = " "

    /**
     * 言語コード
     */
    @get:Element(name = "lang")
    @set:Element(name = "lang")
    var lang: String = " "

    /**
     * 初期対応バージョン
     */
    @get:Element(name = "initialVersion")
    @set:Element(name = "initialVersion")
    var initialVersion: String = " "

    /**
     * 最終対応バージョン
     */
    @get:Element(name = "latestVersion")
    @set:Element(name = "latestVersion")
    var latestVersion: String = " "

    /**
     * 使用許諾契約書URL
     */
    @get:Element(name = "licenseAgreement")
    @set:Element(name = "licenseAgreement")
    var licenseAgreement: String = " "

    /**
     * 注意事項URL
     */
    @get:Element(name = "messageURL")
    @set:Element(name = "messageURL")
    var messageURL: String = " "

    /**
     * 更新体URL
     */
    @get:Element(name = "fwURL")
    @set:Element(name = "fwURL")
    var fwURL: String = " "

    /**
     * ハッシュ値
     */
    @get:Element(name = "fwHash")
    @set:Element(name = "fwHash")
    var fwHash: String = " "

    /**
     * ファイルサイズ
     */
    @get:Element(name = "fwSize")
    @set:Element(name = "fwSize")
    var fwSize: String = " "

    /**
     * ファームウェア概要
     */
    @get:Element(name = "fwSummary", required = false)
    @set:Element(name = "fwSummary", required = false)
    var fwSummary: String = ""

    /**
     * アップデートインフォメーション
     */
    @get:Element(name = "fwmessage", required = false)
    @set:Element(name = "fwmessage", required = false)
    var fwmessage: String = ""
}
