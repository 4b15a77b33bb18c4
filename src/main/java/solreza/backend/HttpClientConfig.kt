package solreza.backend

/**
 * HTTPクライアントの作成に必要なものをまとめたクラス
 *
 * @property repository リポジトリ
 * @property httpClientBuilderCreateUseCase HTTPクライアントビルダー作成ユースケース
 */
class HttpClientConfig(
    val repository: BackendMarker3,
    val httpClientBuilderCreateUseCase: TimeoutConfigFactory
)
