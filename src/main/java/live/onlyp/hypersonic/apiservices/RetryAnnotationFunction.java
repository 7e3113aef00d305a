/*
 * Adapts RetryCallAdapterFactory.asRetry to a raw Function, casting each input to Annotation
 * before delegating.
 */
package live.onlyp.hypersonic.apiservices;

import java.lang.annotation.Annotation;
import java.util.function.Function;

public final class RetryAnnotationFunction implements Function {

    @Override // java.util.function.Function
    public final Object apply(Object annotation) {
        return RetryCallAdapterFactory.asRetry((Annotation) annotation);
    }
}
