-- The server side of the app's delivery receipts. A chat message whose Smack (Jive) properties
-- say neednotify = "server" is remembered by its id, with its sender and its "id" and
-- "receive_user_id" properties. When the receiver's client answers with a receipt (a message to
-- the bare domain that keeps the id and carries the property "notify"), this module sends the
-- sender a message from the domain with the same id and the properties notify, id (the sender's
-- user id) and sendTo (the receiver's user id), which the app reads to mark the message as
-- delivered. A receipt is never bounced back to its sender.

local st = require "util.stanza";
local cache = require "util.cache";

local xmlns_properties = "http://www.jivesoftware.com/xmlns/xmpp/properties";
local waiting = cache.new(module:get_option_number("im_notify_relay_size", 10000));

local function properties_of(stanza)
	local properties = stanza:get_child("properties", xmlns_properties);
	if not properties then return nil; end
	local values = {};
	for property in properties:childtags("property") do
		local name = property:get_child_text("name");
		if name then
			values[name] = property:get_child_text("value") or "";
		end
	end
	return values;
end

local function remember(event)
	local stanza = event.stanza;
	if stanza.attr.type == "error" or not stanza.attr.id then return; end
	local properties = properties_of(stanza);
	if properties and properties.neednotify == "server" and not properties.notify then
		waiting:set(stanza.attr.id, {
			sender = stanza.attr.from;
			id = properties.id or "";
			sendTo = properties.receive_user_id or "";
		});
	end
end
module:hook("message/bare", remember, 10);
module:hook("message/full", remember, 10);

module:hook("message/host", function (event)
	local stanza = event.stanza;
	local properties = properties_of(stanza);
	if not (properties and properties.notify) then return; end
	local id = stanza.attr.id;
	local sent = id and waiting:get(id);
	if sent then
		waiting:set(id, nil);
		local receipt = st.message({ from = module.host, to = sent.sender, type = "chat", id = id })
			:tag("properties", { xmlns = xmlns_properties });
		for _, property in ipairs({ { "notify", properties.notify }, { "id", sent.id }, { "sendTo", sent.sendTo } }) do
			receipt:tag("property")
				:text_tag("name", property[1])
				:tag("value", { type = "string" }):text(property[2]):up()
			:up();
		end
		module:send(receipt);
	end
	return true;
end);
