/*
 * Wraps RetryCallAdapterFactory.isRetryAnnotation as a raw Predicate, casting each tested object
 * to Annotation, so annotation collections can be filtered with it.
 */
package live.onlyp.hypersonic.apiservices;

import java.lang.annotation.Annotation;
import java.util.function.Predicate;

public final class RetryAnnotationPredicate implements Predicate {

    @Override // java.util.function.Predicate
    public final boolean test(Object annotation) {
        return RetryCallAdapterFactory.isRetryAnnotation((Annotation) annotation);
    }
}
