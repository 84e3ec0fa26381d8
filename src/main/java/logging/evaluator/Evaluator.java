/*
 * Logback-style evaluator that decides per event, carries a name, and has a context and a
 * start/stop lifecycle.
 */
package logging.evaluator;

import ch.qos.logback.core.boolex.EvaluationException;

import ch.qos.logback.core.spi.ContextAware;
import ch.qos.logback.core.spi.LifeCycle;

public interface Evaluator<E> extends ContextAware , LifeCycle {

    boolean evaluate(E event) throws NullPointerException , EvaluationException;

    void setName(String name);

    String getName();

}
