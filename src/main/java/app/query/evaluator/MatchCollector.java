/*
 * During a tree traversal, collects each element the evaluator accepts into a shared Elements
 * list. The evaluator always gets the fixed root plus the current element, and matches are added
 * as nodes are entered, so they come out in document order.
 */
package app.query.evaluator;

import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.select.Evaluator;
import org.jsoup.select.NodeVisitor;

public class MatchCollector implements NodeVisitor {

    public final Evaluator evaluator;
    public final Elements elements;
    public final Element root;

    public MatchCollector(Element element, Elements elements2, Evaluator evaluator2) {
        this.root = element;
        this.elements = elements2;
        this.evaluator = evaluator2;
    }

    @Override
    public void head(Node node, int i) {
        // Text, comment and other non-element nodes are skipped.
        if (node instanceof Element) {
            Element e = (Element) node;
            if (this.evaluator.matches(this.root, e)) {
                this.elements.add(e);
            }
        }
    }

    /**
     * Nothing is done on leaving a node; all matching happens in head.
     */
    @Override
    public void tail(Node node, int i) {

    }
}
