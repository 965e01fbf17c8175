/**
 * Doubly linked list of objects: add appends at the tail and remove also takes from the tail, so
 * the most recently added value comes back first. toArray lists values head to tail and returns
 * null when empty. remove on an empty list returns null, while peekLast needs at least one
 * element.
 */
public final class ObjectQueue {

  private ListNode head, tail;
  public int size;

  public ObjectQueue() {
    head = null;
    tail = null;
    size = 0;
  }

  public final void add(Object value) {
    ListNode node = new ListNode(value);

    if (head == null) {
      head = node;
    } else {
      tail.next = node;
    }
    
    node.prev = tail;
    tail = node;

    size++;
  }

  public final void clear() {
    head = null;
    tail = null;
    size = 0;
  }

  public final Object remove() {
    Object value = null;
    
    if (tail == null) {
      return null;
    }
    
    value = tail.value;
    tail = tail.prev;
    if (tail != null) {
      tail.next = null;
    } else {
      head = null;
    }
    
    decrementSize();
    return value;
  }
  
  public final Object peekLast() {
    return tail.value;
  }

  public final Object[] toArray() {
    if (size == 0) {
      return null;
    }

    Object[] objects = new Object[size];
    ListNode node = head;
    int i = 0;

    while (node != null) {
      objects[i++] = node.value;
      node = node.next;
    }

    return objects;
  }

  private void decrementSize() {
    size--;
  }
}
