/*
 * Single-method callback that receives a typed result, so a lambda can implement it.
 */
package live.onlyp.hypersonic.apiservices;

public interface VolleyCallback<T> {
    void onSuccess(T result);
}
