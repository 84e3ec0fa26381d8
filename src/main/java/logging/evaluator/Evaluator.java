package logging.evaluator;

import ch.qos.logback.core.boolex.EvaluationException;

import component.BaseComponent;
import component.LifecycleComponent;

public interface Evaluator<E> extends BaseComponent , LifecycleComponent {

    /**
     * Implementations may throw NullPointerException or EvaluationException instead of returning a
     * result.
     */
    boolean evaluate(E event) throws NullPointerException , EvaluationException;

    void setName(String name);

    String getName();

}
