-- prosody, the XMPP server of the app's chat (README, "Chat (XMPP)"). start-prosody.sh copies this
-- file to its run folder and puts that folder's path in place of @RUN_DIR@.
-- Loopback only, port 5222, virtual host im.app.example (the app's IMConfig server address and
-- domain). Smack 3.2.1 logs in with SASL PLAIN over a plain socket: no TLS, and plain passwords.

interfaces = { "127.0.0.1" }
c2s_ports = { 5222 }
-- the app's image and voice messages carry the file, Base64-encoded, in a message property
c2s_stanza_size_limit = 16 * 1024 * 1024

modules_enabled = {
	"roster";
	"saslauth";
	"disco";
	"ping";
	"posix";
	"register"; -- in-band registration: the backend stand-in makes the chat account of each new user
	"im_notify_relay"; -- modules/mod_im_notify_relay.lua
}
modules_disabled = { "s2s"; "tls" }
plugin_paths = { "@RUN_DIR@/modules" }

authentication = "internal_plain"
c2s_require_encryption = false
allow_unencrypted_plain_auth = true
-- start-prosody.sh creates the seed data's accounts; the backend stand-in registers the users it
-- creates. Registration is allowed from this machine only.
allow_registration = true
allowlist_registration_only = true
registration_allowlist = { "127.0.0.1", "::1" }

pidfile = "@RUN_DIR@/prosody.pid"
data_path = "@RUN_DIR@/data"
log = {
	info = "@RUN_DIR@/prosody.log";
	error = "@RUN_DIR@/prosody.err";
}

VirtualHost "im.app.example"
