/*
 * Injection hook that InjectableFragment calls once, after casting its generated component to this
 * type.
 */
package app.pdfreader.directions;

/**
 * 生成されたコンポーネントが実装する注入用インターフェース
 */
public interface PdfReaderInjector{

    void inject();
}
