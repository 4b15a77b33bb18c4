package solreza.ptpclient;

// とりまとめ用のマーカーインターフェース
public interface PtpMessage2
{
}
