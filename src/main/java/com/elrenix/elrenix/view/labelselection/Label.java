package com.elrenix.elrenix.view.labelselection;

import java.io.Serializable;
import java.util.Objects;

/** A knowledge category a user can pin: its id and name; two labels with the same id are equal. */
public class Label implements Serializable {
    private String id;
    private String name;
    private boolean fixed;

    public Label(String id, String name, boolean fixed) {
        this.id = id;
        this.name = name;
        this.fixed = fixed;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Label && Objects.equals(id, ((Label) o).id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }

    @Override
    public String toString() {
        return "Label{id='" + id + "', name='" + name + "'}";
    }
}
