/**
 * Doubly linked node holding any object; both links start null.
 */
public final class ListNode {
	public Object value;
	public ListNode next;
	public ListNode prev;

	public ListNode(Object value) {
		this.value = value;
		next = null;
		prev = null;
	}
}
