/*
 * Combines several jsoup evaluators into one: And matches only when every child matches, Or when
 * any child does. Both loop over the first count children, so count must be refreshed through
 * updateCount after the list changes. toString joins the children with a space for And and a comma
 * for Or.
 */
package app.query.evaluator;

import org.jsoup.internal.StringUtil;
import org.jsoup.nodes.Element;
import org.jsoup.select.Evaluator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public abstract class CombiningEvaluator extends Evaluator {
    public final ArrayList<Evaluator> evaluators = new ArrayList<>();
    /**
     * Cached size of the evaluators list; matches reads only this many entries, so children added
     * without updateCount are skipped.
     */
    public int count = 0;

    public static final class Or extends CombiningEvaluator {

        public Or(Evaluator... evaluatorArr) {
            List<Evaluator> list = Arrays.asList(evaluatorArr);
            // count is still zero here, so the evaluators are added directly
            if (this.count > 1) {
                this.evaluators.add(new And(list));
            } else {
                this.evaluators.addAll(list);
            }
            updateCount();
        }

        public Or() {
        }

        @Override
        public boolean matches(Element element, Element element2) {
            // Stops at the first child that matches; with no children it returns false.
            for (int i = 0; i < this.count; i++) {
                if (this.evaluators.get(i).matches(element, element2)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Adds one alternative and refreshes count so matches sees it.
         */
        public void add(Evaluator evaluator) {
            this.evaluators.add(evaluator);
            updateCount();
        }

        @Override
        public String toString() {
            // Joined with ", " the way grouped selectors are written, e.g. "div, p".
            return StringUtil.join(this.evaluators, ", ");
        }
    }

    public static final class And extends CombiningEvaluator {
        public And(Collection<Evaluator> collection) {
            this.evaluators.addAll(collection);
            updateCount();
        }

        public And(Evaluator... evaluatorArr) {
            this(Arrays.asList(evaluatorArr));
        }

        @Override
        public boolean matches(Element element, Element element2) {
            // Fails on the first child that does not match; an empty And matches every element.
            for (int i = 0; i < this.count; i++) {
                if (!this.evaluators.get(i).matches(element, element2)) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public String toString() {
            // Joined with a single space, so two children print as e.g. "div .x".
            return StringUtil.join(this.evaluators, " ");
        }
    }

    /**
     * Must be called after each change to the list, or matches works on a stale count.
     */
    public void updateCount() {
        this.count = this.evaluators.size();
    }
}
