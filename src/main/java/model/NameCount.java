/*
 * Mutable pair of a name and an int count, set in the constructor and changeable through setters,
 * with no checks on either value.
 */
package model;

public class NameCount {

    private String name;
    private int count;

    public NameCount(String name, int count) {
        this.name = name;
        this.count = count;
    }

    public String getName() {
        return this.name;
    }

    public int getCount() {
        return this.count;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCount(int i) {
        this.count = i;
    }

}
