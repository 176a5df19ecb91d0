package lib.page.core;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;

/**
 * Maps a data-binding layout to its binding class in this package. The root of such a layout is
 * tagged "layout/&lt;name&gt;_0" (or "layout-ldrtl/&lt;name&gt;_0" for the right-to-left copy), and
 * its binding is databinding.&lt;Name&gt;BindingImpl (databinding.&lt;Name&gt;BindingLdrtlImpl), found
 * by name: a layout whose binding class is not in this package gives null, so the next mapper is
 * asked.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    private final String pkg;

    public DataBinderMapperImpl() {
        this("lib.page.core");
    }

    protected DataBinderMapperImpl(String pkg) {
        this.pkg = pkg;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        Object tag = view.getTag();
        if (!(tag instanceof String) || !isLayoutTag((String) tag)) {
            return null;
        }
        String s = (String) tag;
        int slash = s.indexOf('/');
        // "layout-ldrtl" gives "Ldrtl"; plain "layout" gives ""
        String qualifier = camel(s.substring(0, slash), "-").substring("Layout".length());
        Class<?> impl;
        try {
            impl = Class.forName(pkg + ".databinding." + camel(s.substring(slash + 1, s.length() - 2), "_")
                    + "Binding" + qualifier + "Impl");
        } catch (ClassNotFoundException e) {
            return null;
        }
        try {
            return (ViewDataBinding) impl.getConstructor(DataBindingComponent.class, View.class).newInstance(component, view);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException) throw (RuntimeException) e.getCause();
            throw new IllegalStateException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // no layout here has a <merge> root
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null || !isLayoutTag(tag)) {
            return 0;
        }
        try {
            return Class.forName(pkg + ".R$layout").getField(tag.substring(tag.indexOf('/') + 1, tag.length() - 2)).getInt(null);
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }

    @Override
    public String convertBrIdToString(int id) {
        try {
            for (Field f : Class.forName(pkg + ".BR").getFields()) {
                if (f.getInt(null) == id) return f.getName();
            }
        } catch (ReflectiveOperationException ignored) {
        }
        return null;
    }

    private static boolean isLayoutTag(String tag) {
        return tag.startsWith("layout") && tag.indexOf('/') > 0 && tag.endsWith("_0");
    }

    private static String camel(String s, String separator) {
        StringBuilder sb = new StringBuilder();
        for (String part : s.split(separator)) {
            if (!part.isEmpty()) sb.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        return sb.toString();
    }
}
