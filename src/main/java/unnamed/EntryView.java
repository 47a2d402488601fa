package unnamed;

public interface EntryView extends Traversable { }
