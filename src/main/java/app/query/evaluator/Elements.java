/*
 * A list of jsoup elements that adds a deep-copy clone and a toString printing each element's
 * outer HTML on its own line.
 */
package app.query.evaluator;

import org.jsoup.internal.StringUtil;
import org.jsoup.nodes.Element;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Elements extends ArrayList<Element> {
    public Elements(int size) {
        super(size);
    }

    @Override
    public Object clone() {
        // Each element is cloned too, so changes to the copy leave the source elements untouched.
        Elements e = new Elements(size());
        Iterator descendingIterator = iterator();
        while (descendingIterator.hasNext()) {
            e.add(((Element) descendingIterator.next()).clone());
        }
        return e;
    }

    @Override
    public String toString() {
        // The builder comes from jsoup's pool and goes back through releaseBuilder, which also
        // returns the built string.
        StringBuilder builder = StringUtil.borrowBuilder();
        Iterator descendingIterator = iterator();
        while (descendingIterator.hasNext()) {
            Element element = (Element) descendingIterator.next();
            // A newline is added only once the builder holds text, so there is none before the
            // first entry; an empty list gives an empty string.
            if (builder.length() != 0) {
                builder.append("\n");
            }
            builder.append(element.outerHtml());
        }
        return StringUtil.releaseBuilder(builder);
    }

    public Elements() {
    }

    public Elements(List<Element> list) {
        super(list);
    }
}
