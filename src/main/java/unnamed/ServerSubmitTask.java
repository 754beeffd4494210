/*
 * Connects the shared Session if needed and shows its status, then sends the body to the URL
 * through HttpClient. The form is marked as submitting for the duration of the send.
 */
package unnamed;

import java.io.IOException;

final class ServerSubmitTask implements Runnable {
	private final String url;
	private final String body;
	private final SubmitForm form;
	
	ServerSubmitTask(SubmitForm frm, String url, String body) {
		this.form = frm;
		this.url = url;
		this.body = body;
	}
	
	@Override
	public void run() {
		Session sess = Session.getInstance();
		if (!sess.connected) {
			sess.connect();
			Notifier.show(sess.getStatus());
		}
		// Submitting is cleared after a successful send and after an IOException, because the
		// catch absorbs the exception and execution continues.
		form.setSubmitting(true);
		try {
			HttpClient.getInstance().send(url, body);
		} catch (IOException ioex) {
			ioex.printStackTrace();
			Notifier.show(ioex.getMessage());
		}
		form.setSubmitting(false);
	}
}
