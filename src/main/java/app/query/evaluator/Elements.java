package app.query.evaluator;

import dom.Element;
import util.StringUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Elements extends ArrayList<Element> {
    public Elements(int size) {
        super(size);
    }

    @Override
    public Object clone() {
        Elements e = new Elements(size());
        Iterator descendingIterator = iterator();
        while (descendingIterator.hasNext()) {
            e.add(((Element) descendingIterator.next()).clone());
        }
        return e;
    }

    @Override
    public String toString() {
        StringBuilder builder = StringUtil.newBuilder();
        Iterator descendingIterator = iterator();
        while (descendingIterator.hasNext()) {
            Element element = (Element) descendingIterator.next();
            if (builder.length() != 0) {
                builder.append("\n");
            }
            builder.append(element.render());
        }
        return StringUtil.builderToString(builder);
    }

    public Elements() {
    }

    public Elements(List<Element> list) {
        super(list);
    }
}
