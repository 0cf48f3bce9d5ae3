package store;

/**
 * 任意のオブジェクトを永続化するためのインターフェース。
 * Interface for persisting any object.
 *
 * @param <T> 永続化の対象となるオブジェクトの型。 Types of objects to be persisted.
 */
public interface ObjectStorage<T> {

    /**
     * オブジェクトを永続化する
     * Persist object
     *
     * @param value 永続化するモデル
     *              The model to persist
     */
    void save(T value);

    /**
     * モデルを取得する
     * Get the Model
     *
     * @return 取得したモデル
     *         The model you got
     */
    T fetch();

    /**
     * 永続化したデータを削除する
     * Remove persisted data
     */
    void clear();
}
